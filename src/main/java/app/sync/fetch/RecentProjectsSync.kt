/*
 * Fetches followed projects and stores them as recent projects, then, per project, replaces its
 * recent boards and recent documents.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiProject

class RecentProjectsSync : CachedFetchTask<List<ApiProject>>() {

    public override fun fetchOnSave() {
        val appDb = AppDatabase.get()
        appDb.recentProjectDao().replaceAll(data!!)
        for (project in data) {
            // A null list becomes an empty one, so a project without recent boards or documents
            // has its stored entries replaced with nothing.
            appDb.recentProjectBoardDao().replaceAll(project.id, project.recentBoards ?: ArrayList())
            appDb.recentProjectDocumentDao().replaceAll(project.id, project.recentDocuments ?: ArrayList())
        }
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiProject>?>) {
        service.getFollowedProjects(callback)
    }
}
