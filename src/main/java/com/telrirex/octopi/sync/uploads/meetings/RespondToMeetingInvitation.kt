/*
 * Records the current user's answer to a meeting invitation. prepare saves the previous status and
 * writes the new one locally, onStart sends the new status to the API, and revert writes the saved
 * status back. Every local write covers both the meeting's own status field and the user's
 * participant row, so the two stay in step.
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
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.MeetingParticipant
import java.util.Locale

class RespondToMeetingInvitation(val projectId: Long,
                                 val meetingId: String,
                                 val status: MeetingParticipant.Status,
                                 val comment: String? = null) : SyncUpload() {
	companion object {
		private val TAG = RespondToMeetingInvitation::class.java.simpleName
	}

	/**
	 * This is null when prepare found no meeting or no status, and then revert leaves the database
	 * alone.
	 */
	private var oldStatus: MeetingParticipant.Status? = null

	/**
	 * Writes the status to the meeting row and to the participant row of the current user, in that
	 * order.
	 */
	private fun update(status: MeetingParticipant.Status) {
		AppDatabase.get().meetingDao().updateMyStatus(this.meetingId, status)
		AppDatabase.get().meetingParticipantDao().updateStatus(AppPreferences.requireInstance().currentUserId, this.meetingId, status)
	}

	override fun onStart() {
		val fields = JsonObject().apply {
			// The enum constant name is lowercased with Locale.US so the text does not depend on
			// the device language; a constant named X is sent as "x".
			addProperty("status", this@RespondToMeetingInvitation.status.name.lowercase(Locale.US))
			// The comment key is left out of the body when no comment was given.
			comment?.let { addProperty("comment", comment) }
		}

		val json = fields.toString()
		val body = json.toRequestBody("application/json".toMediaType())

		PPApplication.getApiClient().respondToMeetingInvitation(projectId, this.meetingId, body, object : ApiCallback<ResponseBody> {
			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "(API) Failed to responded to meeting invitation: ${error.message}")
				setError(error)
			}

			override fun success(result: ApiResponse<ResponseBody>) {
				Logger.logWithTag(TAG, "(API) Successfully responded to meeting invitation")
				uploadSuccessful()
			}
		})
	}

	override fun prepare() {
		super.prepare()

		// Remember the previous status so revert() can restore it
		oldStatus = AppDatabase.get().meetingDao().getMeetingWithParts(this.meetingId)?.myStatus

		// This must follow the read above, because reading after this update would capture the new
		// status and revert would restore nothing.
		update(this.status)
	}

	override fun revert() {
		super.revert()

		oldStatus?.let {
			update(it)
		}
	}
}
