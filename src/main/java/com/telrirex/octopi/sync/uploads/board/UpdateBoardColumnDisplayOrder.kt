/*
 * Moves one board column to a new position on the server while the local table shows the change at
 * once. prepare writes newList locally, and revert writes oldList back. Only the column id and
 * displayOrder reach the server, and the column in a successful result is not stored.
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
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.sync.api_models.ApiBoardColumn

class UpdateBoardColumnDisplayOrder(private val boardId: Long,
									private val columnId: Int,
									private val displayOrder: Int,
									private val oldList: List<BoardColumn>,
									private val newList: List<BoardColumn>) : SyncUpload() {

	companion object {
		private val TAG = UpdateBoardColumnDisplayOrder::class.java.simpleName
	}

	override fun onStart() {
		PPApplication.getApiClient().updateBoardColumnFields(boardId, columnId, null, null, displayOrder, object: ApiCallback<ApiBoardColumn> {
			override fun success(result: ApiResponse<ApiBoardColumn>) {
				Logger.logWithTag(TAG, "(API) Successfully updated board column")
				uploadSuccessful()
			}

			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "(API) Failed to board column: " + error.description())
				setErrorAndMessage(error, PPApplication.getApp().getString(R.string.updater_error_message_network_error))
			}
		})
	}

	override fun prepare() {
		super.prepare()
		// Display orders are rebuilt from list position, so newList [C, A, B] stores C=0, A=1, B=2
		// whatever values they held before.
		newList.forEachIndexed { index, column -> column.displayOrder = index }
		AppDatabase.get().boardColumnDao().insert(newList)
    }

	override fun revert() {
		super.revert()
		// The same renumbering is applied to oldList, so the stored order matches the list as it
		// was before the move.
		oldList.forEachIndexed { index, column -> column.displayOrder = index }
		AppDatabase.get().boardColumnDao().insert(oldList)
	}

}
