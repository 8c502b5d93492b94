/*
 * Fetches the recurrence of a meeting series by its recurringId, with the cache disabled, and
 * replaces the stored recurrence with the response.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceResponse

class MeetingRecurrenceFetch(private val meetingId: String, private val recurringId: String): CachedFetchTask<ApiMeetingRecurrenceResponse>() {

    init {
        isCacheEnabled = false
    }

    override fun fetch(
        service: TelrirexApiClient,
        callback: ApiCallback<ApiMeetingRecurrenceResponse>
    ) {
        // MeetingSync creates this fetch only when the loaded meeting has a recurringId.
        service.getMeetingRecurrence(recurringId, callback)
    }

    override fun fetchOnSave() {
        AppDatabase.get().meetingRecurrenceDao().replace(data)
    }
}
