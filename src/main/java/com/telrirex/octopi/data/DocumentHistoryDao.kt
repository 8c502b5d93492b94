/*
 * Room access to document_histories, returning every row ordered by created_timestamp, oldest
 * first.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface DocumentHistoryDao : BaseDao<DocumentHistory> {
    @Query("SELECT * FROM document_histories ORDER BY created_timestamp ASC")
    fun getLatestHistories(): List<DocumentHistory>
}
