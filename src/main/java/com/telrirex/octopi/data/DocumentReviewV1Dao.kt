package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewV1

@Dao
interface DocumentReviewV1Dao : BaseDao<DocumentReviewV1> {

    @Query("DELETE FROM DocumentReviewV1")
    fun deleteAll()

    @Query("SELECT * FROM DocumentReviewV1")
    fun getAll(): List<DocumentReviewV1>

    @Transaction
    fun replaceAll(list: List<ApiDocumentReviewV1>) {
        deleteAll()
        insert(list.map { DocumentReviewV1.create(it) })
    }
}
