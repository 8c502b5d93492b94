/*
 * Reads comments together with their related rows and writes whole API comment trees into Room.
 * replace() first inserts the top-level comments. It then walks each one with addCommentParts,
 * which recursively inserts nested comments, likes, attachments and mention names. The known user
 * ids are loaded once per call and passed down so each mention can be marked as a user or unknown.
 * Reads build full Comment objects from CommentWithParts and drop any that fail to build.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiComment

@Dao
interface CommentDao : BaseDao<Comment> {

    /**
     * The all-projects wall returns every WALL comment newest first; any other target returns that
     * artifact's comments oldest first.
     */
    @Transaction
    fun getCommentsWithParts(typeId: CommentTypeId): List<Comment> {
        return if (typeId.isAllProjectsWall) {
            wallCommentsWithParts().mapNotNull { it.build() }
        } else {
            commentsWithParts(typeId.id, typeId.type).mapNotNull { it.build() }
        }
    }

    @Transaction
    @Query("SELECT * FROM Comment WHERE id = :id LIMIT 1")
    fun commentWithParts(id: String): CommentWithParts?

    fun getCommentWithParts(id: String): Comment? = commentWithParts(id)?.build()

    @Transaction
    @Query("SELECT * FROM Comment WHERE artifactId = :artifactId AND artifactType = :artifactType ORDER BY createdAt ASC")
    fun commentsWithParts(artifactId: String, artifactType: Comment.CommentType): List<CommentWithParts>

    @Transaction
    @Query("SELECT * FROM Comment WHERE artifactType = 'WALL' ORDER BY createdAt DESC")
    fun wallCommentsWithParts(): List<CommentWithParts>

    @Query("SELECT * FROM Comment")
    fun getAll(): List<Comment>

    @Query("SELECT * FROM Comment WHERE projectId = :projectId ORDER BY createdAt DESC")
    fun getLastPostComments(projectId: Long): List<Comment>

    // Deletion

    @Query("DELETE FROM Comment WHERE id = :id")
    fun delete(id: String)

    /**
     * Removes every comment hanging off one artifact, which is how a thread is cleared before it
     * is rewritten.
     */
    @Query("DELETE FROM Comment WHERE artifactId = :artifactId AND artifactType = :artifactType")
    fun delete(artifactId: String, artifactType: Comment.CommentType)

    // Insertion

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLikes(likes: List<CommentLike>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMentionedNames(attachments: List<CommentMentionedName>)

    @Transaction
    fun replace(parent: CommentTypeId, apiComments: List<ApiComment>, clearOld: Boolean) {

        // With clearOld set, comments under the parent that are missing from apiComments
        // disappear; without it, they stay next to the new ones.
        if (clearOld) {
            delete(parent.id, parent.type)
        }

        // Child comments are only cleared when the parent belongs to a project
        val hasProject = parent.projectId != 0L

        // The simple-user table is read once here and reused through the whole recursive walk
        // rather than once per comment.
        val userIds = AppDatabase.get().simpleUserDao().getAll().map { it.id }
        insert(Comment.create(apiComments))

        for (comment in apiComments) {
            addCommentParts(this, comment, userIds, hasProject)
        }
    }

    @Transaction
    fun replace(api: ApiComment) {
        insert(Comment.create(api))

        val userIds = AppDatabase.get().simpleUserDao().getAll().map { it.id }
        // A single comment always clears its nested comments before they are reinserted.
        addCommentParts(this, api, userIds, true)
    }

    @Transaction
    fun deleteAndInsert(deleteId: String, insertComment: ApiComment) {
        // Both steps run in one transaction, so readers never see the old row gone without the new
        // one present.
        delete(deleteId)
        replace(insertComment)
    }

    private fun addCommentParts(dao: CommentDao, api: ApiComment, userIds: List<Long>, deleteChildComment: Boolean) {
        // Deletes rows whose artifactId is this comment's id and whose artifactType is this
        // comment's own type.
        if (deleteChildComment) {
            dao.delete(api.id, Comment.CommentType.fromName(api.artifactType))
        }

        api.comments?.let { records ->
            for (record in records) {
                val child = Comment.create(record)
                // Children take the parent's projectId, overriding any value from their own API
                // record.
                child.projectId = api.projectId
                dao.insert(child)
                // Recursion follows the API nesting to any depth; each level applies the same
                // delete setting.
                addCommentParts(dao, record, userIds, deleteChildComment)
            }
        }

        dao.insertLikes(CommentLike.create(api.id, api.likes))
        AppDatabase.get().attachmentDao().replace(api)

        val mentionedNames = arrayListOf<CommentMentionedName>()

        // Keys must parse as Long; a non-numeric key throws NumberFormatException and aborts the
        // transaction.
        for ((key, value) in api.atRefs) {

            val name = CommentMentionedName(
                api.id,
                api.projectId,
                key.toLong(),
                value,
                type = "unknown"
            )

            // A mention becomes "user" only if its id is already stored as a simple user,
            // otherwise it stays "unknown".
            if (userIds.contains(key.toLong())) {
                name.type = "user"
            }

            mentionedNames.add(name)
        }

        dao.insertMentionedNames(mentionedNames)
    }
}
