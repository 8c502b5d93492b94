package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiService
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiUserIntegrationInfo

/**
 * Fetch Task class to fetch and store an ApiUserIntegrationInfo object
 * Only the currently logged in user's id can be fetched
 */
class UserIntegrationSync : CachedFetchTask<ApiUserIntegrationInfo>() {

    /**
     * Only the timesheet URL of the response is kept, in preferences rather than the database.
     */
    override fun fetchOnSave() {
        // Store the timesheet URL in the user preferences
        AppPreferences.requireInstance().setPveTimeSheetUrl(data.pve_timesheet_url)
    }

    override fun fetch(service: ApiService, callback: ApiCallback<ApiUserIntegrationInfo>) {
        // Fetch user integrations if user is logged in
        AppPreferences.requireInstance().currentUser?.let {
            // When no user is logged in no request is made and the task ends with an error, so the
            // timesheet preference keeps its old value.
            service.getUserIntegrations(it.id, callback)
        }?: setError(ApiError("Current user not found"))
    }
}
