/*
 * Looks up or removes a single board label by its composite key; get returns null when no such
 * label is stored.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BoardLabelDao : BaseDao<BoardLabel> {
    @Query("DELETE FROM board_label WHERE boardId = :boardId AND labelId = :labelId")
    fun delete(boardId: Long, labelId: Int)

    @Query("SELECT * FROM board_label WHERE boardId = :boardId AND labelId = :labelId")
    fun get(boardId: Long, labelId: Int): BoardLabel?
}
