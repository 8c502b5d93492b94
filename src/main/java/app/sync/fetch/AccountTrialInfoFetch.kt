/*
 * Requests the account's trial info and reports the response data or the API error back to the
 * sync request, keeping nothing in the local database.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import com.telrirex.android.syncmanager.SyncRequest
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiAccountTrialInfo

class AccountTrialInfoFetch : SyncRequest<ApiAccountTrialInfo>() {

    override fun onStart() {
        // Each callback ends the request through exactly one call, setResult on success or
        // setError on failure.
        PPApplication.getApiClient().getTrialInfo(object : ApiCallback<ApiAccountTrialInfo> {
            override fun success(result: ApiResponse<ApiAccountTrialInfo>) {
                setResult(result.data)
            }

            override fun failed(error: ApiError2) {
                setError(error)
            }
        })
    }

    override fun onSave() {
        // No saving needed
    }
}
