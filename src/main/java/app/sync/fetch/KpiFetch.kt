/*
 * Fetches the KPI list of one project and passes that project id, with the list's kpiValues, to
 * the KPI table's replace.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiKpiList

class KpiFetch(private val projectId: Long): CachedFetchTask<ApiKpiList>() {
    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiKpiList>) {
        service.getKpiList(projectId, callback)
    }

    override fun fetchOnSave() {
        AppDatabase.get().kpiDao().replace(projectId, data.kpiValues)
    }
}
