/*
 * Fetches one project's planlet labels; fetchOnSave casts the untyped result data to a label list
 * and replaces that project's stored labels with it.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiPlanLabel
import com.telrirex.octopi.sync.CachedFetchTask

/**
 * Syncs planlet labels per project
 */
class PlanLabelSync(private val projectId: Long) : CachedFetchTask<Any>() {

    override fun fetchOnSave() {
        AppDatabase.get().planLabelDao().replace(projectId, data as List<ApiPlanLabel>)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Any>?) {
        service.getPlanLabels(projectId, callback)
    }

}
