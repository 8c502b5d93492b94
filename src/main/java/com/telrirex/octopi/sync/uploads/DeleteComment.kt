/*
 * Deletes a comment through the DeleteUploadSync steps. onPrepare removes the comment locally and
 * lowers the card's comment count. onRevert restores both, and onUpload sends the delete request.
 * The comment is loaded into a field before it is deleted, so a revert has a full copy to put
 * back.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import okhttp3.ResponseBody
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.sync.DeleteUploadSync
import com.telrirex.octopi.sync.SyncParams

class DeleteComment : DeleteUploadSync<DeleteComment.Params, ResponseBody>() {

    companion object {
        /**
         * params is lateinit, so instances are built here with params set before any step reads
         * them.
         */
        fun create(comment: Comment) = DeleteComment().apply {
            params = Params(comment.id, comment.artifactId, comment.artifactType)
        }
    }

    /**
     * Adds artifactType to the base params because the delete request needs it.
     */
    class Params(commentId: String, artifactId: String, val artifactType: Comment.CommentType) : SyncParams.BaseParams(commentId, artifactId)

    private var comment: Comment? = null

    override lateinit var params: Params

    override fun onPrepare() {
        // Must run before the delete on the next line; otherwise onRevert has nothing to restore.
        comment = AppDatabase.get().commentDao().getCommentWithParts(params.objectId)
        AppDatabase.get().commentDao().delete(params.objectId)
        // If the comment was not stored locally, no count changes and onRevert does nothing.
        comment?.let { comment ->
            if (comment.artifactType == Comment.CommentType.CARD) {
                // Only card comments keep a count. This -1 is matched by the +1 in onRevert.
                AppDatabase.get().cardDao().updateCommentCount(comment.artifactId.toLong(), -1)
            }
        }
    }

    override fun onRevert() {
        comment?.let { comment ->
            AppDatabase.get().commentDao().replace(comment.createApiModel())

            if (comment.artifactType == Comment.CommentType.CARD) {
                AppDatabase.get().cardDao().updateCommentCount(comment.artifactId.toLong(), 1)
            }
        }
    }

    override fun onUpload(callback: ApiCallback<ResponseBody>) {
        PPApplication.getApiClient().deleteComment(params.objectId, params.artifactId, params.artifactType, callback)
    }

}
