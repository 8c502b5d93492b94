/*
 * Fetches the change history of one planlet in a project. fetchOnSave casts the untyped result
 * data to a history list and replaces the histories stored under the planlet id alone; the project
 * id is used only for the request.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiPlanletHistory
import com.telrirex.octopi.sync.CachedFetchTask

/**
 * Syncs planlet history
 */
class PlanletHistorySync(private val projectId: Long, private val planletId: Long) : CachedFetchTask<Any>() {

    public override fun fetchOnSave() {
        val planletHistories = data as List<ApiPlanletHistory>
        val planletDao = AppDatabase.get().planletDao()
        planletDao.replaceHistories(planletId, planletHistories)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Any>) {
        service.getPlanletHistory(projectId, planletId, callback)
    }

}
