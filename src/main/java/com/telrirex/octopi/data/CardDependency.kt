/*
 * Stores a Room row linking one card to another as predecessor or successor, with a done flag. The
 * card and board fields are @Ignore, so they live in memory only and are never stored.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiCardDependencies
import kotlinx.android.parcel.Parcelize

@Parcelize
@Entity(tableName = "card_dependencies")
data class CardDependency(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "card_id")
    var cardId: Long = 0,
    @ColumnInfo(name = "board_id")
    var boardId: Long = 0,
    @ColumnInfo(name = "dependent_card_id")
    var dependentCardId: Long = 0,
    var type: DependencyType = DependencyType.PREDECESSOR,
    var done: Boolean = false,
    @Ignore
    var card: Card? = null,
    @Ignore
    var board: Board? = null): Parcelable {

    enum class DependencyType {
        PREDECESSOR,  SUCCESSOR
    }

    companion object {
        /**
         * Maps each API dependency to a row. cardId and boardId come from the linked card, and
         * dependentCardId is the given card; id 0 lets Room generate the key.
         */
        fun create(dependentCardId: Long, type: DependencyType, api: List<ApiCardDependencies.CardDependency>): List<CardDependency> {
            return api.map {
                CardDependency(id = 0, cardId = it.card.id, boardId = it.card.boardId, dependentCardId = dependentCardId, type = type, done = it.done)
            }
        }
    }
}
