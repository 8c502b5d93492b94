package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiDocumentFeed

@Dao
interface DocumentFeedDao : BaseDao<DocumentFeed> {

    @Query("DELETE FROM DocumentFeed")
    fun deleteAll()

    /**
     * Newest changes first.
     */
    @get:Query("SELECT * FROM DocumentFeed ORDER BY documentmodifiedTime DESC")
    val all: List<DocumentFeed>

    @Transaction
    fun replaceAll(dtoList: List<ApiDocumentFeed>) {
        deleteAll()
        insert(dtoList.map { DocumentFeed.create(it) })
    }
}
