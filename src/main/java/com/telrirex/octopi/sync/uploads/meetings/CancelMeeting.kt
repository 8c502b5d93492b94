/*
 * Queues cancellation of one meeting. onStart sends the comment as a JSON body to the cancel
 * endpoint for the project and meeting, then reports the result through setError or
 * uploadSuccessful. onSave removes the meeting row from the local database. The class is open so a
 * subclass can change the local delete and keep the request.
 */
package com.telrirex.octopi.sync.uploads.meetings

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase

open class CancelMeeting(val projectId: Long, val meetingId: String, val comment: String) : SyncUpload() {
	companion object {
		private val TAG = CancelMeeting::class.java.simpleName
	}

	override fun onSave() {
		// The meeting is deleted by meetingId alone; the server response plays no part here.
		AppDatabase.get().meetingDao().delete(this.meetingId)
	}

	override fun onStart() {
		val fields = JsonObject().apply {
			addProperty("comment", this@CancelMeeting.comment)
		}

		val json = fields.toString()
		val body = json.toRequestBody("application/json".toMediaType())

		PPApplication.getApiClient().cancelMeeting(projectId, this.meetingId, body, object : ApiCallback<ResponseBody> {
			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "(API) Failed to cancel meeting: ${error.message}")
				setError(error)
			}

			// The response body is never read; reaching this callback is enough to mark the upload
			// done.
			override fun success(result: ApiResponse<ResponseBody>) {
				Logger.logWithTag(TAG, "(API) Successfully canceled meeting")
				uploadSuccessful()
			}
		})
	}

}
