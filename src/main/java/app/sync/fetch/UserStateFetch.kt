/*
 * Fetches the user state and, on save, copies its flags into app preferences rather than the
 * database.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiUserState

class UserStateFetch : CachedFetchTask<ApiUserState>() {

    override fun fetchOnSave() {
        val preferences = AppPreferences.requireInstance()
        preferences.setShowPortfoliosTool(data.ppdata.shouldSeeAccountMonitor)
        // More than one account entry sets true; one or zero entries sets false.
        preferences.setMultiAccountUser(data.ppdata.multiAccountInfo.size > 1)
        preferences.setCustomerPvAdminRegistered(data.ppdata.customerPvAdminRegistered)
        // Features is set to true only when the feature collection contains logbook, and to false
        // otherwise.
        if (!data.ppdata.feature.isEmpty() && data.ppdata.feature.contains("logbook")) {
            preferences.setFeatures(true)
        } else {
            preferences.setFeatures(false)
        }
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiUserState>) {
        service.getUserState(callback)
    }
}
