/*
 * Renames a board column and sets its WIP limit on the server, then saves the column the server
 * returns. onStart builds a JSON body and sends it. success keeps the returned column in
 * resultColumn, and onSave turns it into a BoardColumn for this board and inserts it.
 */
package com.telrirex.octopi.sync.uploads.board

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.sync.api_models.ApiBoardColumn
import org.json.JSONException
import org.json.JSONObject

class UpdateBoardColumn(private val boardId: Long, private val columnId: Int, private val name: String, private val wipLimit: Int?) : SyncUpload() {

	private var resultColumn: ApiBoardColumn? = null

	companion object {
		private val TAG = UpdateBoardColumn::class.java.simpleName
	}

	override fun onSave() {
		super.onSave()
		// resultColumn must already be set by success when this runs, because the !! throws on
		// null.
		AppDatabase.get().boardColumnDao().insert(BoardColumn.create(boardId, resultColumn!!))
	}

	override fun onStart() {
		val boardJson = JSONObject()

		try {
			boardJson.put("name", name)
			boardJson.put("wip_limit", wipLimit ?: "")
			val body = boardJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

			PPApplication.getApiClient().updateBoardColumn(boardId, columnId, body, object: ApiCallback<ApiBoardColumn> {
				override fun success(result: ApiResponse<ApiBoardColumn>) {
					Logger.logWithTag(TAG, "(API) Successfully updated board column")
					resultColumn = result.data
					uploadSuccessful()
				}

				override fun failed(error: ApiError2) {
					Logger.logWithTag(TAG, "(API) Failed to board column: " + error.description())
					setErrorAndMessage(error, PPApplication.getApp().getString(R.string.updater_error_message_network_error))
				}
			})
		} catch (e: JSONException) {
			// A JSON failure ends the upload with an error before any request is made.
			setError(ApiError2("Caught JSONException in updateDescription"))
			Logger.logWithTag(TAG, errorMessage)
		}
	}

}
