/*
 * Keeps the recently used documents, reading only those whose joined DocumentV1 is neither deleted
 * nor private, in sortKey order. replaceAll rebuilds the table from API documents, and
 * addToTopOfRecentDocumentsIfExistsSync moves one listed document to the front and rewrites every
 * row.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiDocumentV1

@Dao
interface RecentDocumentDao : BaseDao<RecentDocument> {

    @Query("SELECT * FROM RecentDocument JOIN DocumentV1 ON RecentDocument.document = DocumentV1.id " +
            "WHERE (DocumentV1.isDeleted = FALSE OR DocumentV1.isDeleted IS NULL) " +
            "AND (DocumentV1.isPrivate IS FALSE OR DocumentV1.isPrivate IS NULL) " +
            "ORDER BY sortKey")
    fun getAll(): List<RecentDocument>

    @Query("DELETE FROM RecentDocument")
    fun deleteAll()

    @Transaction
    fun replaceAll(documents: List<ApiDocumentV1>) {
        deleteAll()
        val mappedDocuments = documents.mapIndexed { index, doc ->
            RecentDocument(doc.id, index, DocumentV1.create(doc))
        }
        insert(mappedDocuments)
    }

    @Transaction
    fun addToTopOfRecentDocumentsIfExistsSync(documentId: Long): Boolean =
            getAll().toMutableList().apply {
                // Returns true from inside the loop once the document is found, so [A,B,C] with C
                // becomes [C,A,B] with sortKeys 0,1,2. Rows that getAll filters out are not
                // written back after deleteAll. If nothing matches, let discards the list and the
                // result is false.
                forEachIndexed { index, recentDocument ->
                    if (recentDocument.document.id == documentId) {
                        removeAt(index)
                        this.add(0, recentDocument)
                        this.forEachIndexed { index, doc -> doc.sortKey = index }
                        deleteAll()
                        insert(this)
                        return true
                    }
                }
            }.let { false }
}
