/*
 * Toggles the current user's like on a comment locally and then sends the change. onPrepare
 * applies params.like to the stored comment, onRevert applies the opposite, and onUpload picks one
 * of two client calls from the same flag. update rebuilds the like list from a copy and saves it
 * through the comment DAO. It does nothing when the comment is not stored locally or there is no
 * current user.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import okhttp3.ResponseBody
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentLike
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncUpload

class UpdateCommentLike : SyncUpload<UpdateCommentLike.Params, ResponseBody>() {

    override lateinit var params: Params

    override fun onPrepare() {
        this.update(params.like)
    }

    override fun onRevert() {
        this.update(!params.like)
    }

    override fun onUpload(callback: ApiCallback<ResponseBody>) {
        // Both branches pass the comment id and its type; params.like alone selects which call
        // carries the request.
        if (params.like) {
            PPApplication.getApiClient().removeComment(params.objectId, params.type, callback)
        } else {
            PPApplication.getApiClient().editComment(params.objectId, params.type, callback)
        }
    }

    class Params(
        commentId: String,
        val type: Comment.CommentType,
        val like: Boolean
    ): SyncParams.BaseParams(commentId)

    companion object {
        fun create(
            id: CommentTypeId,
            like: Boolean
        ): UpdateCommentLike {
            val res = UpdateCommentLike()
            res.params = Params(
                id.id,
                id.type,
                like
            )
            return res
        }
    }

    private fun update(like: Boolean) {
        val comment = AppDatabase.get().commentDao().getCommentWithParts(params.objectId)
        if (comment == null) {
            //nothing to do here
            return
        }
        val currentUser = AppPreferences.requireInstance().currentUser ?: return
        val likes = ArrayList<CommentLike>(comment.likes)
        if (!like) {
            // Only the first like by this user is removed. For example, likes [A, me, B] with like
            // false become [A, B]. Reverting appends a fresh like, giving [A, B, me], so the order
            // can change across a prepare and revert.
            val index = comment.likes.indexOfFirst { it.userId == currentUser.id }
            if (index != -1) {
                likes.removeAt(index)
            }
        } else {
            likes.add(CommentLike(comment.id, currentUser.id, currentUser.userName(), currentUser.avatar))
        }
        comment.likes = likes
        AppDatabase.get().commentDao().replace(comment.createApiModel())
    }
}
