/*
 * Fetches the groups of one project and replaces what is stored for that project with them; data
 * must be non-null when fetchOnSave runs.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiProjectGroup

class ProjectGroupFetch(private val projectId : Long) : CachedFetchTask<List<ApiProjectGroup>>() {
    override fun fetchOnSave() {
        AppDatabase.get().projectGroupDao().replace(projectId, data!!)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiProjectGroup>>) {
        service.getProjectGroups(projectId, callback)
    }
}
