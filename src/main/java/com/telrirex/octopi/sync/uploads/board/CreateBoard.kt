/*
 * Creates a board on the server for a project and then stores it locally. onStart sends the
 * request, and success keeps the returned board. onSave then writes that board to the board table
 * and, if asked, to the recent boards. onSave does nothing while board is still null, so it
 * depends on success having run first.
 */
package com.telrirex.octopi.sync.uploads.board

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.sync.api_models.ApiBoard
import com.telrirex.octopi.sync.api_models.ApiError

class CreateBoard @JvmOverloads constructor(private val projectId: Long, private val name: String, private var addToRecentBoards: Boolean = false) : SyncUpload() {

	companion object {
		private val TAG = CreateBoard::class.java.simpleName
	}

	var board: ApiBoard? = null
		private set

	override fun onSave() {
		super.onSave()
		board?.let {
			AppDatabase.get().boardDao().replace(it)
			if (addToRecentBoards) {
				AppDatabase.get().recentBoardDao().addRecentBoard(Board.create(it))
			}
		}
	}

	override fun onStart() {
		PPApplication.getApiClient().createBoard(projectId, name, object : ApiCallback<ApiBoard> {
			override fun success(result: ApiResponse<ApiBoard>) {
				Logger.logWithTag(TAG, "(API) Successfully created board")
				board = result.data
				uploadSuccessful()
			}

			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "(API) Failed to create board: " + error.description())

				// Only a failure with a body can be recognised as a too-many-boards refusal. Other
				// failures with a body get the network error text, and failures without one are
				// set with no message.
				if (error.hasBody()) {
					setErrorAndMessage(error,
							if ((error.getBody(ApiError::class.java) as ApiError).isErrorTooManyBoards) {
								PPApplication.getApp().getString(R.string.sbs_error_too_many_boards)
							} else {
								PPApplication.getApp().getString(R.string.updater_error_message_network_error)
							}
					)
				} else {
					setError(error)
				}
			}
		})
	}
}
