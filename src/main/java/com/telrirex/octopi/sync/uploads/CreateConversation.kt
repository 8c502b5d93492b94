/*
 * Posts a new conversation to a wall through the API and stores the returned post locally. onStart
 * makes the call: success keeps the post and calls uploadSuccessful, while failure passes the
 * error to setError. onSave then writes the kept post with the wall's project id attached, and it
 * needs a post from a successful call.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.api_models.ApiComment
import com.telrirex.octopi.sync.api_models.ApiCommentContainer

class CreateConversation(private val wallId: CommentTypeId,
                         private val text: String,
                         private val attachments: List<Long>) : SyncUpload() {

	var post: ApiComment? = null
		private set

	override fun onSave() {
		super.onSave()
		// The project id is taken from wallId and set on the post before storing; !! throws if
		// onSave runs without a post.
		post!!.projectId = wallId.projectId
		AppDatabase.get().commentDao().replace(post!!)
	}

	override fun onStart() {
		PPApplication.getApiClient().getCommentsByTypeAndIds(wallId, text, attachments, object : ApiCallback<ApiCommentContainer> {
			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "(API) Failed to post new conversation: " + error.message())
				setError(error)
			}

			override fun success(result: ApiResponse<ApiCommentContainer>) {
				Logger.logWithTag(TAG, "(API) Successfully created conversation")
				// The post is unwrapped from its container before it is kept.
				post = result.data.data
				uploadSuccessful()
			}
		})
	}

	companion object {
		private val TAG: String = CreateConversation::class.java.getSimpleName()
	}
}
