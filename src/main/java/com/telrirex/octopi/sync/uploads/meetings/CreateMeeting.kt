/*
 * Creates a meeting on the server and stores what the server returns. onStart builds a JSON body
 * from the constructor values and posts it for the project. On success it keeps the returned JSON
 * in responseBody before reporting success, and onSave parses that body into local meeting rows. A
 * recurrence changes both sides: the request carries the recurrence rule instead of fixed start
 * and end times, and the response is read as a list of meetings rather than one.
 */
package com.telrirex.octopi.sync.uploads.meetings

import analytics.AnalyticsEvent
import analytics.EventType
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.gson
import com.telrirex.octopi.sync.api_models.ApiMeeting
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrence
import com.telrirex.octopi.sync.api_models.ApiMeetings
import org.joda.time.DateTime
import java.util.ArrayList

class CreateMeeting(private val projectId: Long,
                    private val title: String,
                    private val description: String,
                    private val startTime: Long,
                    private val endTime: Long,
                    private val isPrivate: Boolean,
                    private val participantIds: List<Long>,
                    private val recurrence: ApiMeetingRecurrence?) : SyncUpload() {
	companion object {
		private val TAG = CreateMeeting::class.java.simpleName
	}

	/**
	 * Only the success callback sets this, so it stays null when the request failed or has not
	 * finished.
	 */
	private var responseBody: JsonObject? = null

	override fun onSave() {
        // Any Exception from parsing or the DAO is caught and dropped, so none leaves onSave.
        try {
            // A null body becomes the text "null", which Gson parses to null, so the let blocks
            // below skip the insert.
            val resp = responseBody.toString()

            if (recurrence != null) {
                val meetings = gson.fromJson(resp, ApiMeetings::class.java)
                meetings?.let {
                    AppDatabase.get().meetingDao().add(meetings.meetings)
                }
            } else {
                val meeting = gson.fromJson(resp, ApiMeeting::class.java)
                meeting?.let {
                    // The DAO takes a list, so the single meeting is wrapped in a one-element
                    // list.
                    AppDatabase.get().meetingDao().add(ArrayList<ApiMeeting>().apply { add(meeting) })
                }
            }
        } catch (ignored: Exception) {}
	}

	override fun onStart() {
		val fields = JsonObject().apply {
			addProperty("title", this@CreateMeeting.title)
			addProperty("description", this@CreateMeeting.description)
			addProperty("private", this@CreateMeeting.isPrivate)

			val array = JsonArray()
			for (id in participantIds) {
				array.add(id)
			}
			add("participants", array)

			recurrence?.let {
                // The recurrence is turned into JSON text with Gson and parsed back into a tree,
                // so it nests as an object and not as a quoted string.
                add("recurrence", JsonParser.parseString(gson.toJson(it)))
                // Recurring meetings send no start_time or end_time; they send a window from one
                // month before to three months after the current time, in epoch milliseconds.
                addProperty("q_start_time", DateTime.now().minusMonths(1).millis)
				addProperty("q_end_time", DateTime.now().plusMonths(3).millis)
            } ?: run {
				addProperty("start_time", this@CreateMeeting.startTime)
				addProperty("end_time", this@CreateMeeting.endTime)
			}
		}

		val json = fields.toString()
		val body = json.toRequestBody("application/json".toMediaType())

		PPApplication.getApiClient().createMeeting(projectId, body, object : ApiCallback<JsonObject> {
			override fun failed(error: ApiError2) {
				Logger.logWithTag(TAG, "(API) Failed to create meeting: ${error.message}")
                // The same analytics event is tracked on both outcomes, tagged FAILURE here and
                // SUCCESS below.
                AnalyticsEvent.SCHEDULED_MEETING_CREATED.withType(EventType.FAILURE).track()
                setError(error)
			}

			override fun success(result: ApiResponse<JsonObject>) {
				Logger.logWithTag(TAG, "(API) Successfully created meeting")
                AnalyticsEvent.SCHEDULED_MEETING_CREATED.withType(EventType.SUCCESS).track()

				// The body is stored before uploadSuccessful() so it is in place before success is
				// reported.
				responseBody = result.data
				uploadSuccessful()
			}
		})
	}
}
