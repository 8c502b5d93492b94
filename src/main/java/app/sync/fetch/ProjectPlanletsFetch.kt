/*
 * Syncs the planlets of one project together with card statistics, and onSave stores both in a
 * single replacePlanlets call. The planlet fetch runs first and queues the stats request when it
 * finishes. Both fetches write into fields of this outer task, which onSave reads. matches treats
 * another task for the same projectId as the same work, and reset clears both fields.
 */
package app.sync.fetch

import android.util.LongSparseArray
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.api.TelrirexApiClient
import app.support.Logger
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncRequest
import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.gson
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCardsOnActivityStats
import com.telrirex.octopi.sync.api_models.ApiPlanlet

class ProjectPlanletsFetch(val projectId: Long) : SyncTask<Any>(SyncManager.getInstance()) {
    private var planlets: List<ApiPlanlet>? = null
    /**
     * Keyed by the numeric keys of the stats JSON object. It stays null unless the stats request
     * succeeds, and null is then passed to replacePlanlets.
     */
    private var cardStats: LongSparseArray<ApiCardsOnActivityStats?>? = null

    override fun matches(fetch: SyncFetch): Boolean {
        return fetch is ProjectPlanletsFetch && fetch.projectId == projectId
    }

    override fun onStart() {
        addFetch(PlanletsApiFetch())
    }

    override fun reset() {
        planlets = null
        cardStats = null
    }

    /**
     * Writes nothing when no planlets were loaded, from the server or from the database, so a
     * failed sync leaves the stored rows as they are.
     */
    public override fun onSave() {
        planlets?.let {
            AppDatabase.get().planletDao().replacePlanlets(projectId, it, cardStats)
        }
    }

    private inner class PlanletsApiFetch : CachedFetchTask<List<ApiPlanlet>>() {

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiPlanlet>>) {
            service.getPlanlets(projectId, callback)
        }

        override fun onFetchFailed(error: ApiError2) {
            Logger.logWithTag(TAG, "(API) Failed to fetch planlets: ${error.message}")
            // A not-found error deletes the project's local planlets before reporting that the
            // project is missing; any other error is passed on unchanged.
            if (error.isNotFound) {
                AppDatabase.get().planletDao().deleteForProject(projectId)
                setErrorAndMessage(error, PPApplication.getApp().getString(R.string.ApiErrorProjectNotFound))
            } else {
                setError(error)
            }
        }

        override fun onResponse(result: ApiResponse<List<ApiPlanlet>>) {
            planlets = result.data
        }

        /**
         * Rebuilds the list from the database and converts it back into API models, so onSave gets
         * the same type as from a fresh response.
         */
        override fun onFetched() {
            val cached = AppDatabase.get().planletDao().getList(projectId).map { it.createApiModel() }
            planlets = cached
        }

        /**
         * The stats request is queued here, so it always starts after the planlet fetch has
         * finished.
         */
        override fun onFinished() {
            addFetch(ActivityCardStatsFetch())
        }

    }

    inner class ActivityCardStatsFetch : SyncRequest<JsonObject>() {

        override fun onStart() {
            PPApplication.getApiClient().getJsonById(projectId, object : ApiCallback<JsonObject> {
                override fun success(result: ApiResponse<JsonObject>) {
                    Logger.logWithTag(TAG, "(API) Successfully fetched activity card stats")
                    // A TypeToken is needed because a plain Map class would lose its generic
                    // types, and Gson could not build ApiCardsOnActivityStats values.
                    val cardStatsMap: Map<String, ApiCardsOnActivityStats> = gson.fromJson(result.data, object : TypeToken<Map<String, ApiCardsOnActivityStats>>() {}.type)
                    // Sized to the number of JSON entries, which is the upper bound on the keys
                    // that parse.
                    cardStats = LongSparseArray<ApiCardsOnActivityStats?>(cardStatsMap.size).apply {
                        cardStatsMap.forEach {
                            // A key that is not a number makes toLong throw, and that entry is
                            // skipped: "12" is stored under 12, while "x" is dropped.
                            try {
                                this.put(it.key.toLong(), it.value)
                            } catch (ex: Exception) { /* Do nothing, just skip faulty data */
                            }
                        }
                    }
                    // The raw JSON is reported as the result only to finish the request; the
                    // parsed stats are already held in cardStats for the outer onSave.
                    setResult(result.data)
                }

                override fun failed(error: ApiError2) {
                    Logger.logWithTag(TAG, "(API) Failed to fetch activity card stats")
                    setError(error)
                }
            })
        }

        /**
         * Nothing is written here because the outer onSave stores the stats together with the
         * planlets.
         */
        override fun onSave() {
            // Do nothing
        }
    }

    companion object {
        private val TAG = ProjectPlanletsFetch::class.java.simpleName
    }
}
