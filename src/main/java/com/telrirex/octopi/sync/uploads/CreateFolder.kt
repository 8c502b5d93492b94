/*
 * Creates a folder inside a container through the API and saves the returned document locally.
 * onStart hands off to createFolder. Success keeps the folder and calls uploadSuccessful, while
 * failure picks its message by whether the server refused access. onSave inserts the folder tagged
 * with the constructor's project id.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.sync.api_models.ApiDocument

class CreateFolder(private val projectId: Long, private val containerId: Long, private val name: String) : SyncUpload() {

	private var folder: ApiDocument? = null

	private fun createFolder(containerId: Long, name: String) {
		PPApplication.getApiClient().getFolder(containerId, name, object : ApiCallback<ApiDocument> {
			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "Failed to create folder: " + error.message())
				// A forbidden error gets its own message; every other failure shares a generic
				// one.
				val errorMessage = if (error.isForbidden) PPApplication.getApp().getString(R.string.create_folder_forbidden) else PPApplication.getApp().getString(R.string.create_folder_failed)
				setErrorAndMessage(error, errorMessage)
			}

			override fun success(result: ApiResponse<ApiDocument>) {
				Logger.logWithTag(TAG, "Successfully created folder")
				folder = result.data
				uploadSuccessful()
			}
		})
	}

	override fun onSave() {
		super.onSave()
		// With no folder, for example after a failure, onSave stores nothing.
		folder?.let {
			it.projectId = projectId
			AppDatabase.get().documentDao().insert(Document.create(it))
		}
	}

	override fun onStart() {
		createFolder(containerId, name)
	}

	companion object {
		private val TAG: String = CreateFolder::class.java.toString()
	}
}
