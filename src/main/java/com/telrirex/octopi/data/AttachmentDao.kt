/*
 * Room DAO for attachments, which are read and cleared as a group by the artifactId and
 * ArtifactType pair. The transactional replace methods delete a group and then insert freshly
 * built rows, so readers never see a half-replaced set. The update queries patch the id, the
 * documentId or the uploading flag of a single row.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiAttachment
import com.telrirex.octopi.sync.api_models.ApiComment

@Dao
interface AttachmentDao : BaseDao<Attachment> {

    @Query("SELECT * FROM attachments WHERE id = :id")
    fun get(id: Long): Attachment?

    @Query("SELECT * FROM attachments WHERE artifactId = :artifactId AND artifactType = :artifactType")
    fun getList(artifactId: String, artifactType: Attachment.ArtifactType): List<Attachment>

    @Query("DELETE FROM attachments WHERE id = :id")
    fun delete(id: Long)

    @Query("DELETE FROM attachments WHERE artifactId = :artifactId AND artifactType = :artifactType")
    fun delete(artifactId: String, artifactType: Attachment.ArtifactType)

    /**
     * Because of the id != 0 clause, a row with id 0 is never marked.
     */
    @Query("UPDATE attachments SET uploading = :uploading WHERE id = :id AND id != 0")
    fun setUploading(id: Long, uploading: Boolean)

    @Query("UPDATE attachments SET id = :newId WHERE id = :oldId")
    fun updateId(oldId: Long, newId: Long)

    @Query("UPDATE attachments SET documentId = :documentId WHERE id = :id")
    fun setDocumentId(id: Long, documentId: Long)

    /**
     * Comment attachments are grouped under the comment's id with type COMMENT.
     */
    @Transaction
    fun replace(comment: ApiComment) {
        delete(comment.id, Attachment.ArtifactType.COMMENT)
        insert(Attachment.create(comment.id, Attachment.ArtifactType.COMMENT, comment))
    }

    @Transaction
    fun replace(artifactId: String, artifactType: Attachment.ArtifactType, attachments: List<ApiAttachment>) {
        delete(artifactId, artifactType)
        insert(Attachment.create(artifactId, artifactType, attachments))
    }
}
