/*
 * Creates a private assignment from a title through the API, then keeps both the returned
 * assignment and a PrivateAssignment record built from it. onStart makes the call: success fills
 * both fields and calls uploadSuccessful, while failure sets a fixed message. onSave writes both
 * records and only works after a success.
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
import com.telrirex.octopi.data.PrivateAssignment
import com.telrirex.octopi.sync.api_models.ApiAssignment

class CreatePrivateAssignment(private val title: String) : SyncUpload() {

	var assignment: ApiAssignment? = null
		private set
	private var privateAssignment: PrivateAssignment? = null

	override fun onSave() {
		super.onSave()
		// Both fields are set only in the success callback, so these !! calls throw if onSave runs
		// after a failure.
		AppDatabase.get().privateAssignmentDao().insert(privateAssignment!!)
		AppDatabase.get().assignmentDao().replace(assignment!!)
	}

	override fun onStart() {
		PPApplication.getApiClient().getAssignment(title, null, null, object : ApiCallback<ApiAssignment> {
			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "(API) Failed to create private assignment: " + error.message())
				setErrorAndMessage(error, PPApplication.getApp().getString(R.string.create_private_assignment_failed))
			}

			override fun success(result: ApiResponse<ApiAssignment>) {
				Logger.logWithTag(TAG, "(API) Successfully created private assignment:")
				assignment = result.data

				// The local record reuses the server's artifact id and title, and takes
				// assignedTime as its creation time.
				privateAssignment = PrivateAssignment(result.data.artifactId,
						result.data.title, createdTime = result.data.assignedTime)
				uploadSuccessful()
			}
		})
	}

	companion object {
		private val TAG: String = CreatePrivateAssignment::class.java.getSimpleName()

		/**
		 * Only calls the constructor with the title; no other setup is done.
		 */
		fun newInstance(title: String): CreatePrivateAssignment {
			val instance = CreatePrivateAssignment(title)

			return instance
		}
	}
}
