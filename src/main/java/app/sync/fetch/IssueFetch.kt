/*
 * Fetches one issue, replaces it in the issue table, and when finished enqueues its comments sync
 * and its access-group fetch. Both follow-ups need the issue's project id, which comes from the
 * response in onResponse or from the stored issue in onFetched.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiResponse
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiIssue

class IssueFetch(private val issueId: Long): CachedFetchTask<ApiIssue>() {

    /**
     * Stays null until one of those hooks sets it, and while it is null onFinished enqueues
     * nothing.
     */
    private var projectId: Long? = null

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiIssue>) {
        service.getIssue(issueId, callback)
    }

    override fun onResponse(result: ApiResponse<ApiIssue>) {
        projectId = result.data.projectId
    }

    override fun onFinished() {
        projectId?.let {
            SyncManager.getInstance().enqueue(CommentsSync(CommentTypeId.Issue(issueId, it)))
            SyncManager.getInstance().enqueue(
                AccessibleGroupsFetch(
                    AccessibleGroupOrUser.ArtifactType.ISSUE2,
                    issueId.toString()
                )
            )
        }
    }

    override fun onFetched() {
        // Becomes null when the issue is not stored locally, which skips both follow-ups.
        projectId = AppDatabase.get().issueDao().get(issueId)?.projectId
    }

    override fun fetchOnSave() {
        AppDatabase.get().issueDao().replace(data)
    }
}
