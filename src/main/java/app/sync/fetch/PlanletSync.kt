/*
 * Fetches one planlet by project id and planlet id and replaces it in the database, passing null
 * for the two extra replace arguments.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiPlanlet

class PlanletSync(private val projectId: Long, private val planletId: Long) : CachedFetchTask<ApiPlanlet>() {

    override fun fetchOnSave() {
        AppDatabase.get().planletDao().replace(data, null, null)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiPlanlet?>) {
        service.getPlanlet(projectId, planletId, callback)
    }
}
