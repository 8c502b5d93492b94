/*
 * Room DAO for the versions of one document at a time: delete them, read them oldest first, or
 * replace the whole set in a single transaction.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.telrirex.octopi.sync.api_models.ApiDocumentVersion

@Dao
interface DocumentVersionDao: BaseDao<DocumentVersion> {

    @Query("DELETE FROM ${DbContract.Tables.documentVersions} WHERE ${DbContract.DocVersions.docId} = :documentId")
    abstract fun delete(documentId: Long)

    @Query("SELECT * FROM ${DbContract.Tables.documentVersions} WHERE ${DbContract.DocVersions.docId} = :documentId ORDER BY ${DbContract.DocVersions.timestamp} ASC")
    abstract fun getList(documentId: Long): List<DocumentVersion>

    /**
     * Delete and insert share one transaction, so other readers never see the old versions removed
     * but the new ones missing; an empty list leaves the document with no versions.
     */
    @Transaction
    fun replace(documentId: Long, versions: List<ApiDocumentVersion>) {
        delete(documentId)
        insert(DocumentVersion.create(versions))
    }
}
