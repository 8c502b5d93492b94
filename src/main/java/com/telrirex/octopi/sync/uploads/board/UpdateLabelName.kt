/*
 * Renames a board label on the server after showing the new name locally. prepare writes newLabel
 * into the stored label, and revert writes oldLabel back. updateRevertValues can rewrite oldLabel
 * when another rename of the same label is involved.
 */
package com.telrirex.octopi.sync.uploads.board

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import okhttp3.ResponseBody
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase

class UpdateLabelName(private val boardId: Long, private val labelId: Int, private var oldLabel: String, private val newLabel: String) : SyncUpload() {

	companion object {
		private val TAG = UpdateLabelName::class.java.simpleName
	}

	override fun hasConflict(syncUpload: SyncUpload): Boolean {
		// Two renames conflict only when they target the same board and label id. An upload of any
		// other type never conflicts.
		return if (syncUpload is UpdateLabelName) {
			boardId == syncUpload.boardId && labelId == syncUpload.labelId
		} else {
			false
		}
	}

	override fun onStart() {
		PPApplication.getApiClient().updateLabelName(boardId, labelId, newLabel, object : ApiCallback<ResponseBody> {
			override fun success(result: ApiResponse<ResponseBody>) {
				Logger.logWithTag(TAG, "(API) Successfully updated label name")
				uploadSuccessful()
			}

			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "(API) Failed to updateLabelName: $error")
				setErrorAndMessage(error, PPApplication.getApp().getString(R.string.updater_error_message_network_error))
			}
		})
	}

	override fun prepare() {
		super.prepare()
		AppDatabase.get().boardLabelDao().run {
			get(boardId, labelId)?.let {
				it.name = newLabel
				insert(it)
			}
		}
	}

	override fun revert() {
		super.revert()
		AppDatabase.get().boardLabelDao().run {
			get(boardId, labelId)?.let {
				it.name = oldLabel
				insert(it)
			}
		}
	}

	override fun updateRevertValues(upload: SyncUpload, useOldValues: Boolean) {
		super.updateRevertValues(upload, useOldValues)
		if (upload is UpdateLabelName && boardId == upload.boardId && labelId == upload.labelId) {
			// useOldValues picks either the other rename's previous name or its new name. For
			// example, if the other upload renamed "Bug" to "Defect", oldLabel becomes "Bug" when
			// useOldValues is true and "Defect" when it is false.
			oldLabel = if (useOldValues) upload.oldLabel else upload.newLabel
		}
	}
}
