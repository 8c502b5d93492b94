/*
 * Caches a board's labels and converts them from and back to ApiBoardLabel. They are keyed by
 * label id and board id, so the same label id can exist on several boards. Labels are deleted with
 * their board through the cascading foreign key.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import com.telrirex.octopi.sync.api_models.ApiBoardLabel
import kotlinx.parcelize.Parcelize

@Entity(tableName = "board_label",
        primaryKeys = ["labelId", "boardId"],
        foreignKeys = [
            ForeignKey(
                    entity = Board::class,
                    parentColumns = ["id"],
                    childColumns = ["boardId"],
                    onUpdate = ForeignKey.CASCADE,
                    onDelete = ForeignKey.CASCADE
            )
        ])
@Parcelize
data class BoardLabel(
        val labelId: Int,
        val boardId: Long,
        var name: String,
        val displayOrder: Int
) : Parcelable {
    companion object {
        fun create(boardId: Long, api: List<ApiBoardLabel>): List<BoardLabel> = api.map {
            BoardLabel(
                    labelId = it.id,
                    boardId = boardId,
                    name = it.name,
                    displayOrder = it.displayOrder
            )
        }
    }

    /**
     * Builds the API form from the stored fields by position, label id first and name last.
     */
    fun createApiModel(): ApiBoardLabel =
            ApiBoardLabel(labelId, displayOrder, name)
}
