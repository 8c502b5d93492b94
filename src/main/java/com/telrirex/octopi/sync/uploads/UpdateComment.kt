/*
 * Edits a comment's text optimistically. onPrepare writes the new text and resolved mentions into
 * the local comment, onUpload sends the encoded text and attachment ids to the server, and
 * onRevert restores the old text and mentioned names. The pre-edit mention list exists only in
 * oldMentionedNames on this instance, so onRevert can restore it only after onPrepare ran on the
 * same object. create builds instances and fills the lateinit params before any lifecycle method
 * reads them.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.support.MentionUtils
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentMentionedName
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncUpload
import com.telrirex.octopi.sync.api_models.ApiCommentContainer

class UpdateComment : SyncUpload<UpdateComment.Params, ApiCommentContainer>() {

    override lateinit var params: Params

    /**
     * Stays empty if onPrepare found no local comment.
     */
    private var oldMentionedNames: List<CommentMentionedName> = ArrayList()

    override fun onPrepare() {
        val models = getMembersAndGroups()
        // Mentions are matched in the encoded text against every accessible user and group stored
        // locally. The resulting ids go into the API model's atRefs, not onto the comment object.
        val userIds = MentionUtils.findMentionedModels(models, params.newEncodedText)
        val comment = AppDatabase.get().commentDao().getCommentWithParts(params.objectId)
        if (comment != null) {
            comment.text = params.newText
            oldMentionedNames = comment.mentionedNames
            // The API model is built after the text is changed, so the replaced row carries
            // newText.
            val apiModel = comment.createApiModel()
            apiModel.atRefs = userIds
            AppDatabase.get().commentDao().replace(apiModel)
        }
    }

    override fun onRevert() {
        val comment = AppDatabase.get().commentDao().getCommentWithParts(params.objectId)
        if (comment != null) {
            comment.text = params.oldText
            comment.mentionedNames = oldMentionedNames
            AppDatabase.get().commentDao().replace(comment.createApiModel())
        }
    }

    override fun onUpload(callback: ApiCallback<ApiCommentContainer>) {
        // POST comments use one client call and every other type uses the other. Both send the
        // encoded text, not the plain newText stored locally.
        if (params.type == Comment.CommentType.POST) {
            PPApplication.getApiClient().getCommentsByIds(params.objectId, params.newEncodedText, params.attachments, callback)

        } else {
            PPApplication.getApiClient().getCommentsForList(params.objectId, params.newEncodedText, params.attachments, callback)
        }
    }

    class Params(
        commentId: String,
        val type: Comment.CommentType,
        val oldText: String,
        val newText: String,
        val newEncodedText: String,
        val attachments: List<Long> = arrayListOf()
    ) : SyncParams.BaseParams(commentId)

    companion object {
        fun create(
            typeId: CommentTypeId,
            oldText: String,
            newText: String,
            newEncodedText: String,
            attachments: List<Attachment>
        ): UpdateComment {
            val res = UpdateComment()
            res.params = Params(
                typeId.id,
                typeId.type,
                oldText,
                newText,
                newEncodedText,
                attachments.map { it.getId() }
            )
            return res
        }
    }

    private fun getMembersAndGroups(): java.util.HashSet<BaseModel> {
        // The HashSet drops entries that compare equal under BaseModel's equals.
        val set = HashSet<BaseModel>()
        set.addAll(AppDatabase.get().accessibleGroupOrUserDao().getAll())
        return  set
    }
}
