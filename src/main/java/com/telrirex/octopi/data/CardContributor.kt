/*
 * Records which users contributed to a card on a given board, built from ApiSimpleUser lists.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import com.telrirex.octopi.sync.api_models.ApiSimpleUser
import kotlinx.parcelize.Parcelize

/**
 * With user in the key, a user is stored once per card and board; the indices serve lookups by
 * card and board and by board alone.
 */
@Entity(tableName = "card_contributor",
        primaryKeys = ["cardId", "boardId", "user"],
        indices = [Index("cardId", "boardId"), Index("boardId")])
@Parcelize
data class CardContributor(
        var cardId: Long,
        var boardId: Long,
        var user: SimpleUser
) : Parcelable {
    companion object {
        fun create(
                cardId: Long,
                boardId: Long,
                api: List<ApiSimpleUser>
        ) = api.mapTo(destination = mutableListOf()) {
            CardContributor(cardId, boardId, SimpleUser.create(it))
        }
    }
}
