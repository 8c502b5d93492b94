/*
 * Reads recent documents per project, or across projects, hiding any whose joined DocumentV1 is
 * deleted or private. It replaces one project's list at a time.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiDocumentV1

@Dao
interface RecentProjectDocumentDao : BaseDao<RecentProjectDocument> {

    @Query("SELECT * FROM RecentProjectDocument JOIN DocumentV1 ON RecentProjectDocument.document = DocumentV1.id " +
            "WHERE (DocumentV1.isDeleted = FALSE OR DocumentV1.isDeleted IS NULL) " +
            "AND (DocumentV1.isPrivate IS FALSE OR DocumentV1.isPrivate IS NULL) " +
            "ORDER BY sortKey")
    fun getAll(): List<RecentProjectDocument>

    /**
     * Uses the same filters as getAll, narrowed to one project. A NULL in isDeleted or isPrivate
     * passes the filter, so those documents are shown.
     */
    @Query("SELECT * FROM RecentProjectDocument JOIN DocumentV1 ON RecentProjectDocument.document = DocumentV1.id " +
            "WHERE (DocumentV1.isDeleted = FALSE OR DocumentV1.isDeleted IS NULL) " +
            "AND (DocumentV1.isPrivate IS FALSE OR DocumentV1.isPrivate IS NULL) " +
            "AND projectId = :projectId ORDER BY sortKey")
    fun getList(projectId: Long): List<RecentProjectDocument>

    @Query("DELETE FROM RecentProjectDocument WHERE projectId = :projectId")
    fun deleteForProject(projectId: Long)

    @Transaction
    fun replaceAll(projectId: Long, documents: List<ApiDocumentV1>) {
        // Clearing by projectId first leaves other projects' rows in place, and the transaction
        // keeps the delete and insert together.
        deleteForProject(projectId)
        insert(RecentProjectDocument.create(projectId, documents))
    }
}
