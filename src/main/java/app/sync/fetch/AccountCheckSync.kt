/*
 * Asks the API, with caching turned off, whether the given artifact can be reached through another
 * account, and reports the artifact's error in every case. A failed request, or a response whose
 * account name goes to the second branch of NullSafe.resolve, records the error with its message.
 * When the first branch receives an account name, only the error is recorded, and the main screen
 * opens on an organization-switch location for that account.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.api.TelrirexApiClient
import util.NullSafe
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiMultiAccountCheck
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.main.OpenLocationHolder

class AccountCheckSync(private val artifactType: String, private val artifactId: String,
                       private val artifactError: ApiError2, private val artifactErrorMessage: String?) : CachedFetchTask<ApiMultiAccountCheck>() {

    init {
        // We always check for updated value every time
        setCacheEnabled(false)
    }

    override fun fetchOnSave() { }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiMultiAccountCheck>) {
        service.checkMultiAccount(artifactType, artifactId, callback)
    }

    override fun onFetchFailed(error: ApiError2) {
        setErrorAndMessage(artifactError, artifactErrorMessage)
    }

    override fun onResponse(result: ApiResponse<ApiMultiAccountCheck>) {
        NullSafe.resolve(result.data.accountName, {
            setError(artifactError)

            MainActivity.launchWithLocation(OpenLocationHolder.forOrganizationSwitch(it))

        }, {
            setErrorAndMessage(artifactError, artifactErrorMessage)
        })
    }

}
