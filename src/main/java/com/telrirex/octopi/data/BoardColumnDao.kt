/*
 * Gives Room access to board columns: on top of the shared BaseDao operations, it lists one
 * board's columns sorted by displayOrder and deletes a column by both parts of its composite key.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BoardColumnDao : BaseDao<BoardColumn> {

    @Query("SELECT * FROM BoardColumn WHERE BoardColumn.boardId = :boardId ORDER BY BoardColumn.displayOrder")
    fun getList(boardId: Long): List<BoardColumn>

    @Query("DELETE FROM BoardColumn WHERE BoardColumn.columnId = :columnId AND BoardColumn.boardId = :boardId")
    fun delete(boardId: Long, columnId: Int)
}
