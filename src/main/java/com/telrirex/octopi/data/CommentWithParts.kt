/*
 * Collects a comment row together with its likes, mentioned names and attachments. build then
 * assembles them into one Comment, fetching the comments attached to it from the database.
 */
package com.telrirex.octopi.data

class CommentWithParts {
    var comment: Comment? = null
    var likes: MutableList<CommentLike> = mutableListOf()
    var mentionedNames: MutableList<CommentMentionedName> = mutableListOf()
    var attachments: List<Attachment> = mutableListOf()

    /**
     * Returns null while comment is unset. Otherwise it sorts attachments by id, stores the sorted
     * list back in this holder, and runs a database query through commentDao on every call.
     */
    fun build(): Comment? {
        return comment?.let { comment ->
            attachments = Attachment.sortById(attachments)
            Comment(
                comment.id,
                comment.artifactId,
                comment.artifactType,
                comment.projectId,
                comment.text,
                comment.createdAt,
                comment.updatedAt,
                comment.numComments,
                comment.createdBy,
                likes,
                attachments,
                mentionedNames,
                AppDatabase.get().commentDao().getCommentsWithParts(comment.getCommentTypeId())
            )
        }
    }

    companion object {
        val TABLES: Array<String> = arrayOf(
            Comment::class.java.simpleName, CommentLike::class.java.simpleName,
            Attachment::class.java.simpleName, CommentMentionedName::class.java.simpleName
        )
    }
}
