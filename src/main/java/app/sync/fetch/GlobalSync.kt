package app.sync.fetch

import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.FetchGroup
import com.telrirex.octopi.sync.SyncManager

/**
 * Groups the application-wide fetches. Any other GlobalSync is treated as the same fetch.
 */
class GlobalSync: FetchGroup(SyncManager.getInstance()) {

    override fun createFetches() {
        addFetch(RecentBoardsSync(true))
        addFetch(ProjectListFetch())
        addFetch(WorkspaceDataSync())
    }

    /**
     * Any two GlobalSync instances count as the same fetch, so a second one is treated as a
     * duplicate.
     */
    override fun isSameFetch(fetch: SyncFetch): Boolean {
        return fetch is GlobalSync
    }
}
