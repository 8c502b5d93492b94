/*
 * Sets a group's access level on a board on the server after applying it locally. prepare writes
 * accessLevel to the stored board group row, and revert flips it. A failure keeps the API error
 * with no message.
 */
package com.telrirex.octopi.sync.uploads.board

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import okhttp3.ResponseBody
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.BoardGroup

class UpdateBoardGroupAccess (private val boardId: Long, private val groupId: Long, private val accessLevel: Int) : SyncUpload() {

	companion object {
		private val TAG = UpdateBoardGroupAccess::class.java.simpleName
	}

	override fun onStart() {
		PPApplication.getApiClient().setBoardGroupAccess(boardId, groupId, accessLevel, object : ApiCallback<ResponseBody> {
			override fun success(result: ApiResponse<ResponseBody>) {
				Logger.logWithTag(TAG, "(API) Successfully set board group access")
				uploadSuccessful()
			}

			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "(API) Failed to set board group access: " + error.description())
				setError(error)
			}
		})
	}

	override fun prepare() {
		super.prepare()
		// Nothing is written when no row exists for this board and group.
		AppDatabase.get().boardGroupDao().get(boardId, groupId)?.let {
			it.accessLevel = accessLevel
			AppDatabase.get().boardGroupDao().insert(it)
		}
	}

	override fun revert() {
		super.revert()
		AppDatabase.get().boardGroupDao().get(boardId, groupId)?.let {
			// Toggles the access level on revert
			it.accessLevel = if (accessLevel == BoardGroup.ACCESS_LEVEL_NO_ACCESS) BoardGroup.ACCESS_LEVEL_HAS_ACCESS else BoardGroup.ACCESS_LEVEL_NO_ACCESS
			AppDatabase.get().boardGroupDao().insert(it)
		}
	}
}
