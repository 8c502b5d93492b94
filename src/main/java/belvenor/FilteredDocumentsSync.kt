/*
 * Requests one page of a project's documents using the filter saved in app preferences for that
 * project, and keeps the returned container as the task result. onStart turns each filter list
 * into a comma-separated string, sends the dates only as a pair, and reports the outcome through
 * setResult or setError. Nothing extra is written on save.
 */
package belvenor

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiDocumentContainer
import org.joda.time.DateTime

public class FilteredDocumentsSync(
    private val projectId: Long,
    private val page: Int
) : SyncTask<ApiDocumentContainer>() {

    private val TAG = FilteredDocumentsSync::class.java.getSimpleName()

    override fun onSave() {
    }

    override fun onStart() {
        val filter = AppPreferences.requireInstance().getDocumentsFilter(projectId)

        // An empty list joins to an empty string, which takeIf turns into null, so the parameter
        // goes out as absent rather than blank.
        val fileFormats = filter.fileFormats.joinToString(separator = ",")
            .takeIf { it.isNotEmpty() }

        val tags = filter.tags.joinToString(separator = ",")
            .takeIf { it.isNotEmpty() }

        // Users are sent by id; for example, ids 3 and 7 become "3,7".
        val users = filter.users
            .joinToString(separator = ",") { it.getId().toString() }
            .takeIf { it.isNotEmpty() }

        var startDate: String? = null
        var endDate: String? = null
        val startDateMillis = filter.startDate
        val endDateMillis = filter.endDate
        // A range with only one end set is dropped entirely, so both dates stay null.
        if (startDateMillis != null && endDateMillis != null) {
            // DateTime(millis) uses the device's default time zone, so the calendar day sent can
            // differ from the UTC day.
            startDate = DateTime(startDateMillis).toString("YYYY-MM-dd")
            endDate = DateTime(endDateMillis).toString("YYYY-MM-dd")
        }

        PPApplication.getApiClient().getDocumentsFiltered(
            projectId,
            filter.underReview,
            fileFormats,
            tags,
            users,
            startDate,
            endDate,
            page,
            object : ApiCallback<ApiDocumentContainer> {
                override fun failed(error: ApiError2?) {
                    Logger.logWithTag(TAG, "Failed to fetch filtered documents")
                    setError(error)
                }

                override fun success(result: ApiResponse<ApiDocumentContainer>) {
                    Logger.logWithTag(TAG, "Successfully fetched filtered documents")
                    setResult(result.getData())
                    checkIfDone()
                }
            }
        )
    }
}
