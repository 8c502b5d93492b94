/*
 * Room fills board from the board row and fills the two lists from rows whose boardId equals its
 * id. build() returns a fresh Board with columns and labels sorted by displayOrder, or null when
 * board is unset.
 */
package com.telrirex.octopi.data

import androidx.room.Embedded
import androidx.room.Relation

class BoardWithParts {
    @Embedded
    var board: Board? = null

    @Relation(parentColumn = "id", entityColumn = "boardId")
    var columns: List<BoardColumn> = mutableListOf()

    @Relation(parentColumn = "id", entityColumn = "boardId")
    var labels: List<BoardLabel> = mutableListOf()

    fun build(): Board? = board?.let {
        Board(
                it.id,
                it.name,
                it.access,
                it.cardsDone,
                it.cardsTotal,
                it.isArchived,
                it.project,
                columns.sortedBy { column -> column.displayOrder },
                labels.sortedBy { label -> label.displayOrder }
        )
    }
}
