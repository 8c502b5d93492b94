/*
 * Fetches one project and saves it while keeping the stored favorite flag. The result is exposed
 * through project, which is set either from the raw response or by rereading the database.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiResponse
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiProject

class ProjectFetch(projectId: Long) : CachedFetchTask<ApiProject>(projectId) {

    var project: Project? = null
        private set

    public override fun fetchOnSave() {
        val p = Project.create(data)
        // Without this copy, saving the server version would overwrite the stored favorite flag;
        // when no row exists yet, the value from Project.create stands.
        AppDatabase.get().projectDao()[id]?.let {
            p.isFavorite = it.isFavorite
        }
        AppDatabase.get().projectDao().insert(p)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiProject>) {
        service.getProject(id, callback)
    }

    override fun onResponse(result: ApiResponse<ApiProject>) {
        // Built straight from the response and not from the database, so any stored favorite flag
        // is missing here.
        project = Project.create(result.data)
    }

    override fun onFetched() {
        // Rereads the saved row, so this value carries the favorite flag that fetchOnSave
        // preserved.
        project = AppDatabase.get().projectDao()[id]
    }
}
