/*
 * Syncs the current user's time reports and the report candidates for a date range as one group.
 * Two uncached child fetches put their results into the group's fields through onResponse, and
 * onGroupSave writes whichever results arrived in a single database transaction. The report fetch
 * is skipped when the start date is after the end date, while candidates are always requested.
 * isEmpty lets callers tell whether anything came back.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiResponse
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.SyncGroup
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiTimeReport
import com.telrirex.octopi.sync.api_models.ApiTimeReportCandidates
import com.telrirex.octopi.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeReportRangeSync(private val startDate: Date, private val endDate: Date) : SyncGroup(SyncManager.getInstance()) {
    /**
     * Formatted once as yyyy-MM-dd with Locale.US and the device's default time zone; both child
     * fetches reuse these strings.
     */
    private val startDateText = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startDate)
    private val endDateText = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate)

    private var timeReports: List<ApiTimeReport>? = null
    private var candidates: ApiTimeReportCandidates? = null

    override fun onAddChildren() {
        // Equal dates still fetch; only a start after the end skips the report request, which
        // leaves timeReports null.
        if (!startDate.after(endDate)) {
            val fetch = TimeReportRangeFetch()
            fetch.setCacheEnabled(false)
            addChild(fetch)
        }

        val candidatesFetch = CandidatesFetch()
        candidatesFetch.setCacheEnabled(false)
        addChild(candidatesFetch)
    }

    override fun onGroupSave() {
        val db = AppDatabase.get()
        db.runInTransaction {
            // A null field means that fetch gave no response or was skipped, so its stored rows
            // are left as they are.
            timeReports?.let {
                db.timeReportDao().replaceInRange(AppPreferences.requireInstance().currentUserId, startDate, endDate, it)
            }

            candidates?.let {
                db.timeReportCandidateDao().replaceAll(startDate, endDate, it)
            }
        }
    }

    // True when the sync failed or returned neither time reports nor candidates
    fun isEmpty(): Boolean {
        // A failed group counts as empty, whatever partial results arrived.
        if (isFailed) return true

        if (timeReports.isNullOrEmpty()) {
            if (candidates?.cards.isNullOrEmpty()) {
                if (candidates?.planlets.isNullOrEmpty()) {
                    return true
                }
            }
        }

        return false
    }

    private inner class TimeReportRangeFetch : CachedFetchTask<List<ApiTimeReport>>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiTimeReport>>) {
            service.getTimeReportRange(startDateText, endDateText, callback)
        }

        override fun onResponse(result: ApiResponse<List<ApiTimeReport>>) {
            timeReports = result.data
        }
    }

    private inner class CandidatesFetch : CachedFetchTask<ApiTimeReportCandidates>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiTimeReportCandidates>) {
            service.getTimeReportCandidates(startDateText, endDateText, callback)
        }

        override fun onResponse(result: ApiResponse<ApiTimeReportCandidates>) {
            candidates = result.data
        }
    }
}
