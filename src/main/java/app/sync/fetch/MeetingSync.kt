/*
 * Loads one meeting, or the series it belongs to, and chains the fetches that depend on it. The
 * group starts with only MeetingFetch. Its onResponse parses the JSON into either meetings or
 * meeting and adds the recurrence fetch and the comments fetch to the same group. Once all of them
 * finish, onAllFinished uses resolveMeeting to enqueue the access-group fetch for the meeting or
 * its series.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiResponse
import app.api.TelrirexApiClient
import app.support.Logger
import utils.ResourceUtils
import com.google.gson.JsonObject
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.gson
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiMeeting
import com.telrirex.octopi.sync.api_models.ApiMeetings
import com.telrirex.android.syncmanager.FetchGroup
import org.joda.time.DateTime

class MeetingSync(private val projectId: Long, private val meetingId: String): FetchGroup(SyncManager.getInstance()) {

    companion object {
        private val TAG = MeetingSync::class.java.simpleName
    }

    /**
     * Each response sets one of these two fields, chosen by whether the JSON has a meetings key.
     */
    private var meeting: ApiMeeting? = null
    private var meetings: ApiMeetings? = null

    override fun createFetches() {
        addFetch(MeetingFetch())
    }

    override fun onAllFinished() {
        resolveMeeting()?.let {
            // Access for a recurring meeting is checked on its series id, and for a single meeting
            // on its own id.
            val artifactId = it.recurringId ?: it.id
            SyncManager.getInstance().enqueue(AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.MEETING, artifactId))
        }
    }

    private inner class MeetingFetch: CachedFetchTask<JsonObject>() {

        init {
            isCacheEnabled = false
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<JsonObject>) {
            // The request window runs from one year before now to one year after now, in epoch
            // milliseconds.
            service.getCardJson(projectId, meetingId, DateTime.now().minusYears(1).millis, DateTime.now().plusYears(1).millis, callback)
        }

        override fun onFetchFailed(error: ApiError) {
            Logger.logWithTag(TAG, "(API) Failed to fetch meeting: ${error.message}")
            // A network error shows the connection message; any other error shows the
            // meeting-loading message.
            val message = if (error.isNetworkError) ResourceUtils.getString(R.string.please_check_your_connection) else ResourceUtils.getString(
                R.string.meeting_error_loading)
            setErrorAndMessage(error, message)
        }

        override fun onResponse(result: ApiResponse<JsonObject>) {
            val jsonString = result.data.toString()
            // These locals shadow the outer meetingId and hold the ids read from the response.
            val meetingId: String?
            val recurringId: String?

            if (result.data.get("meetings") != null) {
                meetings = gson.fromJson(jsonString, ApiMeetings::class.java)
                meetingId = meetings?.meetings?.firstOrNull()?.id
                recurringId = meetings?.meetings?.firstOrNull()?.recurringId
            } else {
                meeting = gson.fromJson(jsonString, ApiMeeting::class.java)
                meetingId = meeting?.id
                recurringId = meeting?.recurringId
            }

            // With no id, no follow-up fetch is added. Example: id m1 with recurringId r1 adds
            // MeetingRecurrenceFetch(m1, r1) and comments for r1; id m1 with no recurringId adds
            // only comments for m1.
            if (meetingId != null) {
                recurringId?.let {
                    this@MeetingSync.addFetch(MeetingRecurrenceFetch(meetingId, it))
                }
                this@MeetingSync.addFetch(
                    MeetingCommentsFetch(projectId, recurringId ?: meetingId)
                )
            }
        }

        override fun fetchOnSave() {
            meeting?.let { AppDatabase.get().meetingDao().replace(it) }
            // Here meetingId is MeetingSync's constructor value, not the id parsed from the
            // response.
            meetings?.let { AppDatabase.get().meetingDao().replaceMeetingSeries(meetingId, it.meetings) }
        }
    }

    fun getMeetingId(): String = meetingId

    fun resolveMeeting(): ApiMeeting? {
        // Prefers the single meeting and falls back to the first entry of the series. Returns null
        // before any response arrives or when the series is empty.
        return ((if (meeting == null) meetings?.meetings?.firstOrNull() else meeting))
    }
}
