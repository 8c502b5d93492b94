/*
 * Reads and rewrites the access groups stored for each board.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.sync.api_models.ApiBoardGroup

@Dao
interface BoardGroupDao : BaseDao<BoardGroup> {
    @Query("SELECT * FROM board_group WHERE boardId = :boardId")
    fun getGroups(boardId: Long): List<BoardGroup>

    @Query("DELETE FROM board_group WHERE boardId = :boardId")
    fun delete(boardId: Long)

    /**
     * Deletes all groups of the board before inserting, so groups missing from items disappear and
     * an empty list leaves the board with none.
     */
    fun replace(boardId: Long, items: List<ApiBoardGroup>) {
        delete(boardId)
        insert(BoardGroup.create(boardId, items))
    }

    @Query("SELECT * FROM board_group WHERE boardId = :boardId AND groupId = :groupId")
    fun get(boardId: Long, groupId: Long): BoardGroup?
}
