/*
 * Fetches meetings in a time range and either replaces or extends the stored meetings. A projectId
 * of 0 selects getMeetingsByRange and replaceMyMeetings. Any other value selects that project's
 * request and replaceProjectMeetings.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiMeetings

class MeetingsFetch(private val projectId: Long, private val startTime: Long, private val endTime: Long, val replace: Boolean): CachedFetchTask<ApiMeetings>() {

    init {
        isCacheEnabled = false
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiMeetings>) {
        if (projectId == 0L) {
            service.getMeetingsByRange(startTime, endTime, callback)
        } else {
            service.getMeetings(projectId, startTime, endTime, callback)
        }
    }

    override fun fetchOnSave() {
        // When replace is false, meetings are only added, so stored ones outside the response
        // remain, and projectId 0 makes no difference.
        if (replace) {
            if (projectId == 0L) {
                AppDatabase.get().meetingDao().replaceMyMeetings(data.meetings)
            } else {
                AppDatabase.get().meetingDao().replaceProjectMeetings(projectId, data.meetings)
            }
        } else {
            AppDatabase.get().meetingDao().add(data.meetings)
        }
    }
}
