/*
 * Fetches the workload, keyed by the current user id, and on save inserts it as a Workload row.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.TelrirexApiClient
import app.support.Logger
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Workload
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiWorkload

/**
 * The user id is read from preferences when the task is built, so a later change of user does not
 * change this id.
 */
class WorkloadFetch : CachedFetchTask<ApiWorkload>(AppPreferences.requireInstance().currentUserId) {

    public override fun fetchOnSave() {
        AppDatabase.get().workloadDao().insert(Workload.create(data))
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiWorkload>) {
        service.getWorkload(callback)
    }

    override fun onFetchFailed(error: ApiError2) {
        Logger.logWithTag("SimpleFetches", "(API) Failed to fetch workload: " + error.message);
        setError(error);
        // Only an error that carries a body deletes the stored workload for this id; other
        // failures keep the stored copy.
        if (error.hasBody()) {
            AppDatabase.get().workloadDao().delete(id);
        }
    }
}
