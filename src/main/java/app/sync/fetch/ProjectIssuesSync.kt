/*
 * Groups two fetches for one project: its issues and its issue types, each stored with a
 * project-scoped replace. Both are inner classes, so they read the group's projectId. They share
 * no other state, and neither uses the other's result.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.FetchGroup
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiIssue
import com.telrirex.octopi.sync.api_models.ApiIssueType

class ProjectIssuesSync(val projectId: Long): FetchGroup(SyncManager.getInstance()) {
    override fun createFetches() {
        addFetch(ProjectIssuesFetch())
        addFetch(IssueTypesFetch())
    }

    private inner class ProjectIssuesFetch: CachedFetchTask<List<ApiIssue>>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiIssue>>) {
            service.getIssues(projectId, callback)
        }

        override fun fetchOnSave() {
            // Replaces by project id, where IssueFetch replaces a single issue.
            AppDatabase.get().issueDao().replace(projectId, data)
        }
    }

    private inner class IssueTypesFetch: CachedFetchTask<List<ApiIssueType>>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiIssueType>>) {
            service.getIssueTypes(projectId, callback)
        }

        override fun fetchOnSave() {
            // Issue types are replaced for the same project id as the issues.
            AppDatabase.get().issueTypeDao().replace(projectId, data)
        }
    }
}
