package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiDocument

@Dao
interface DocumentDao : BaseDao<Document> {

    @Query("DELETE FROM Document WHERE containerId = :containerId")
    fun delete(containerId: Long)

    @Query("SELECT * FROM Document WHERE id = :id")
    operator fun get(id: Long): Document?

    @Query("SELECT * FROM Document WHERE containerId = :containerId")
    fun getList(containerId: Long): List<Document>

    /**
     * The container's stored folders and files are replaced by [documents].
     */
    @Transaction
    fun replace(containerId: Long, documents: List<ApiDocument>) {
        delete(containerId)
        insert(Document.create(documents))
    }
}
