/*
 * Fetches the signed-in user, stores it in AppPreferences, refreshes PIN protection and tracks
 * whether offline sync is on, then queues integration and user-state fetches when finished.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import app.support.Logger
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiUser
import com.telrirex.octopi.uiglobal.app_lock.AppLockManager
import analytics.AnalyticsEvent

class CurrentUserSync : CachedFetchTask<ApiUser>() {

    public override fun fetchOnSave() {
        if (data != null) {
            Logger.logWithTag(CurrentUserSync::class.java.simpleName, "Fetched current user: ${data?.id}")
        }
        // Runs even when data is null; the tracked value then falls back to false, the same as
        // when mobileOfflineSync is false.
        AppPreferences.requireInstance().setCurrentUser(data)
        AppLockManager.syncPinProtection()
        AnalyticsEvent.OFFLINE_ENABLED.withInfo((data?.mobileOfflineSync ?: false).toString()).track()
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiUser?>) {
        service.getCurrentUser(callback)
    }

    override fun onFinished() {
        SyncManager.getInstance().run {
            enqueue(UserIntegrationSync())
            enqueue(UserStateFetch())
        }
    }
}
