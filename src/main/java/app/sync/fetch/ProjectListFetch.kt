/*
 * Fetches the project list, passing true as the second argument to getProjects, and replaces every
 * stored project with the result, which must be non-null.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiProject

class ProjectListFetch : CachedFetchTask<List<ApiProject>>() {
    public override fun fetchOnSave() {
        AppDatabase.get().projectDao().replaceAll(data!!)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiProject>?>) {
        service.getProjects(callback, true)
    }
}
