/*
 * Sends changes to an existing meeting and mirrors the server's answer into the local database.
 * onStart builds the same kind of JSON body as creation and picks the endpoint by recurrence. A
 * recurring edit goes to the recurring endpoint keyed by recurringId, and a single edit goes to
 * the project-and-meeting endpoint. A shared callback keeps the response in responseBody. onSave
 * parses it either into a replacement meeting series plus a stored recurrence rule, or into one
 * updated meeting row.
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
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceResponse
import com.telrirex.octopi.sync.api_models.ApiMeetings
import org.joda.time.DateTime
import java.util.ArrayList

class EditMeeting(private val projectId: Long,
                  private val meetingId: String,
                  private val title: String,
                  private val description: String,
                  private val startTime: Long,
                  private val endTime: Long,
                  private val isPrivate: Boolean,
                  private val participantIds: List<Long>,
                  private val recurringId: String?,
                  private val recurrence: ApiMeetingRecurrence?) : SyncUpload() {
	companion object {
		private val TAG = EditMeeting::class.java.simpleName
	}

	/**
	 * Only the success callback sets this; while it is null the parse below yields null and
	 * nothing is written from the response.
	 */
	private var responseBody: JsonObject? = null

	override fun onSave() {
		// Any Exception from parsing, the !! checks or the DAOs is caught and dropped. A throw in
		// the first DAO call also skips the recurrence write after it.
		try {
            val resp = responseBody.toString()

            if (recurrence != null) {
				val meetings = gson.fromJson(resp, ApiMeetings::class.java)
				meetings?.let {
					// Replaces the stored meetings of the series with those returned. recurringId
					// must be non-null whenever recurrence is set, or the !! throws and the catch
					// drops the save.
					AppDatabase.get().meetingDao().replaceMeetingSeries(this.recurringId!!, it.meetings)
				}

                // The rule is stored from the constructor's recurrence, not from the response, and
                // this runs even when the meetings parse gave null.
                AppDatabase.get().meetingRecurrenceDao().replace(ApiMeetingRecurrenceResponse(
                    this.recurringId!!, recurrence))
            } else {
				val meeting = gson.fromJson(resp, ApiMeeting::class.java)
				meeting?.let {
                    // A single edit goes through add with a one-element list, the same call that
                    // creation uses.
                    AppDatabase.get().meetingDao().add(ArrayList<ApiMeeting>().apply { add(meeting) })
                }
            }
		} catch (ignored: Exception) {}
	}

	override fun onStart() {
		val fields = JsonObject().apply {
			addProperty("title", this@EditMeeting.title)
			addProperty("description", this@EditMeeting.description)
			addProperty("private", this@EditMeeting.isPrivate)

			val array = JsonArray()
			for (id in participantIds) {
				array.add(id)
			}
			add("participants", array)

            recurrence?.let {
                add("recurrence", JsonParser.parseString(gson.toJson(it)))
                // As in creation, a recurring edit sends the rule plus a window from one month
                // before to three months after now, in epoch milliseconds, instead of fixed times.
                addProperty("q_start_time", DateTime.now().minusMonths(1).millis)
                addProperty("q_end_time", DateTime.now().plusMonths(3).millis)
            } ?: run {
                addProperty("start_time", this@EditMeeting.startTime)
				addProperty("end_time", this@EditMeeting.endTime)
			}
		}

		val json = fields.toString()
		val body = json.toRequestBody("application/json".toMediaType())

        // One callback serves both endpoints below, so analytics and state handling are the same
        // for either kind of edit.
        val callback = object : ApiCallback<JsonObject> {
            override fun failed(error: ApiError2) {
                Logger.logWithTag(TAG, "(API) Failed to edit meeting: ${error.message}")
                AnalyticsEvent.SCHEDULED_MEETING_UPDATED.withType(EventType.FAILURE).track()
                setError(error)
            }

            override fun success(result: ApiResponse<JsonObject>) {
                Logger.logWithTag(TAG, "(API) Successfully edit meeting")
                AnalyticsEvent.SCHEDULED_MEETING_UPDATED.withType(EventType.SUCCESS).track()

                // Kept before success is reported so the body is there for onSave to parse.
                responseBody = result.data
                uploadSuccessful()
            }
        }

        if (recurrence != null) {
            // The recurring endpoint takes only recurringId, without projectId or meetingId.
            PPApplication.getApiClient().editRecurringMeeting(this.recurringId, body, callback)
        } else {
            PPApplication.getApiClient().editMeeting(projectId, this.meetingId, body, callback)
        }
	}
}
