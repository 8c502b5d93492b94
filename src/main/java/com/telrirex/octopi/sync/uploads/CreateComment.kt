/*
 * Posts a comment, first uploading any of its attachments that are still pending and then sending
 * the text with their ids. createAttachments works through a copy of the attachment list one item
 * at a time. Each upload's server id is written back into the shared PickAttachment objects, so
 * the later API call sends real ids. createApiResponse builds a provisional comment under a
 * temporary id, and onPrepare stores it and raises a card's comment count. onRevert undoes both
 * steps. updateObjectId moves the stored comment and its child rows to the server id.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import retrofit2.Response
import app.support.Logger
import app.support.MentionUtils
import app.util.AttachmentCache
import util.NullSafe
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.ApiUploadSync
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.api_models.ApiComment
import com.telrirex.octopi.sync.api_models.ApiCommentAttachment
import com.telrirex.octopi.sync.api_models.ApiCommentContainer
import com.telrirex.octopi.sync.api_models.ApiSimpleUser
import com.telrirex.octopi.sync.uploads.attachments.CreateAttachment
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment

class CreateComment : ApiUploadSync<CreateComment.Params, ApiCommentContainer>() {

	/**
	 * Holds everything needed to rebuild the upload; attachments keeps the same PickAttachment
	 * instances, whose ids change as uploads finish.
	 */
	class Params(artifactId: String, val projectId: Long, val type: Comment.CommentType, val text: String, val encodedText: String, val attachments: List<PickAttachment>): SyncParams.BaseParams(artifactId = artifactId)

	override lateinit var params: Params

	// Uploads the pending attachments one at a time, then reports success to the callback
	private fun createAttachments(attachments: ArrayList<PickAttachment>, cb: ApiCallback<Any?>) {
		// Ends the recursion: an empty list, including a comment with no attachments, reports
		// success with a null body.
		if(attachments.isEmpty()) {
			cb.success(ApiResponse(null, Response.success(null)))
			return
		}
		// Consumes the list from the front, so each recursive call sees only the attachments still
		// to handle; for [a, b] with only a pending, a is uploaded, then b is skipped, then the
		// empty list reports success.
		val attachment = attachments.removeAt(0)

		if(AttachmentCache.isPendingUpload(attachment.id)) {
			val createAttachment = CreateAttachment(params.projectId, Attachment.ArtifactType.COMMENT, attachment)
			var wasOffline = false
			// The attachment upload runs as a background sync only when this comment upload has
			// itself been offlined.
			offlineableSyncUpload?.let { wasOffline = it.offlined }
			createAttachment.setIsBackgroundSync(wasOffline)
			createAttachment.setSyncListener(object: SyncListener.SyncListener2() {
				override fun onUploadDone(syncUpload: SyncUpload) {
					// The uploading flag is cleared whether or not a server id came back.
					AppDatabase.get().attachmentDao().setUploading(attachment.id, false)

					// Rows are renamed to the server id before the next attachment starts; a
					// missing id fails the whole chain, and the remaining attachments are not
					// tried.
					NullSafe.resolve(createAttachment.attachmentId, {
						AppDatabase.get().attachmentDao().updateId(attachment.id, it)
						attachment.id = it
						// Only attachments not of type TELRIREX get their document id set to
						// the new server id.
						if(attachment.type != PickAttachment.Type.TELRIREX) {
							AppDatabase.get().attachmentDao().setDocumentId(attachment.id, it)
						}
						createAttachments(attachments, cb)
					}, {
						cb.failed(createAttachment.error as ApiError2?)
					})

				}
			})
			// Marked as uploading before being queued, so the flag is set while the upload waits.
			AppDatabase.get().attachmentDao().setUploading(attachment.id, true)
			SyncManager.getInstance().addUpload(createAttachment)
		} else {
			// Attachments that are not pending keep their id and are skipped.
			createAttachments(attachments, cb)
		}
	}

	/**
	 * Only a gone error gets a message that depends on the comment type; every other error gets
	 * the default string.
	 */
	override fun getCustomErrorMessage(error: ApiError2): String {
		Logger.logWithTag(TAG, "Failed to post C3 comment: " + error.message())
		var errorMessage = PPApplication.getApp().getResources().getString(R.string.error_default)
		if (error.isGone()) {
			when (params.type) {
				Comment.CommentType.COMMENT, Comment.CommentType.POST -> errorMessage = PPApplication.getApp().getResources().getString(R.string.conversation_is_gone)
				Comment.CommentType.CARD -> errorMessage = PPApplication.getApp().getResources().getString(R.string.card_is_gone_error)
				Comment.CommentType.PLANLET -> errorMessage = PPApplication.getApp().getResources().getString(R.string.error_planlet_is_removed)
				else -> errorMessage = PPApplication.getApp().getResources().getString(R.string.error_default)
			}
		}
		return errorMessage
	}

	override fun onUpload(callback: ApiCallback<ApiCommentContainer>) {
		// The list is copied because createAttachments removes items from it, while
		// params.attachments must stay whole for the id list sent afterwards.
		createAttachments(ArrayList(params.attachments), object: ApiCallback<Any?> {
			private fun updateParams() {
				saveParams()
			}

			override fun failed(error: ApiError2?) {
				// Params are saved on both outcomes, after any ids that were already replaced.
				updateParams()
				callback.failed(error)
			}

			override fun success(result: ApiResponse<Any?>) {
				updateParams()
				// Because the copied list shared its PickAttachment objects, these ids are now the
				// server ids of the uploaded attachments.
				PPApplication.getApiClient().getCommentsForType(params.artifactId, params.type, params.encodedText, params.attachments.map { it.id }, callback)
			}
		})
	}

	override fun createApiResponse(tempObjectId: Long): ApiCommentContainer {
		val modelSet = HashSet<BaseModel>()
		modelSet.addAll(AppDatabase.get().accessibleGroupOrUserDao().getAll())

		val mentionedUsers = MentionUtils.findMentionedModels(modelSet, params.encodedText)
		val apiAttachments = params.attachments.map {
			ApiCommentAttachment(it.id, it.name, it.mimeType, it.documentId, null, null, it.uri.toString())
		}
		val currentTimeMillis = System.currentTimeMillis()
		// Requires a signed-in user; !! throws if currentUser is null.
		val user = AppPreferences.requireInstance().currentUser!!
		val simpleUser = ApiSimpleUser(user.id, user.name, user.firstName,
			user.lastName, user.avatar)
		// Seconds with a fraction: 1500 ms gives 1.5, which updateObjectId turns back into 1500
		// ms.
		val createdAt = currentTimeMillis.toDouble() / 1000
		// The placeholder starts with zero as its count, empty user and reply lists, and the
		// temporary id as a string.
		return ApiCommentContainer(ApiComment(tempObjectId.toString(), params.artifactId, params.type.name, params.text, createdAt, createdAt, 0,
			simpleUser, ArrayList<ApiSimpleUser>(), ArrayList<ApiComment>(), apiAttachments, mentionedUsers, params.projectId))
	}

	override fun onPrepare(apiModel: ApiCommentContainer) {
		AppDatabase.get().commentDao().replace(apiModel.data)

		if(params.type == Comment.CommentType.CARD) {
			// For cards the artifactId must be numeric text, since toLong throws otherwise.
			AppDatabase.get().cardDao().updateCommentCount(params.artifactId.toLong(), 1)
		}
	}

	override fun onRevert(objectId: String) {
		AppDatabase.get().commentDao().delete(objectId)
		if(params.type == Comment.CommentType.CARD) {
			AppDatabase.get().cardDao().updateCommentCount(params.artifactId.toLong(), -1)
		}
	}

	override fun updateObjectId(oldObjectId: String, apiModel: ApiCommentContainer): String {
		val newId = apiModel.data.id
		// When no comment is stored under the old id, nothing is rewritten, but the new id is
		// still returned.
		val db = AppDatabase.get().commentDao().getCommentWithParts(oldObjectId)

		db?.let { comment ->
			comment.id = newId
			// Replies, likes, attachments and mentions all point at the comment by id, so each
			// must follow the new id.
			for(childComment in comment.comments) {
				childComment.artifactId = newId
			}
			for(likes in comment.likes) {
				likes.commentId = newId
			}
			comment.createdAt = (apiModel.data.createdAt * 1000).toLong()
			comment.updatedAt = comment.createdAt
			for(attachment in comment.attachments) {
				attachment.artifactId = newId
			}
			for(mention in comment.mentionedNames) {
				mention.commentId = newId
			}
			// The old row is removed and the rewritten comment is inserted as one call, so no copy
			// stays under the temporary id.
			AppDatabase.get().commentDao().deleteAndInsert(oldObjectId, comment.createApiModel())
		}

		return newId
	}

	companion object {
		private val TAG: String = CreateComment::class.java.getSimpleName()

		fun create(typeId: CommentTypeId, text: String, encodedText: String, attachments: List<PickAttachment> = ArrayList()): CreateComment {
			val cc = CreateComment()
			attachments.forEach {
				// The caller's attachment objects are changed in place, since the same instances
				// go into Params.
				it.id = AppPreferences.requireInstance().temporaryObjectId
			}
			cc.params = Params(typeId.id, typeId.projectId, typeId.type, text, encodedText, ArrayList(attachments))
			return cc
		}
	}
}
