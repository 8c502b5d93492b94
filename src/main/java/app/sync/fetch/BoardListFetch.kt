/*
 * Builds a composite sync that always refreshes the list of all boards and, unless onlyFetchBoards
 * is set, the recent boards and the project list as well. AllBoardsFetch sends the outer
 * includeArchived flag with the request and passes the same flag to replaceAll when saving.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.CompositeSyncFetch
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiBoard

class BoardListFetch(val includeArchived : Boolean, private val onlyFetchBoards: Boolean) : CompositeSyncFetch<Any>(SyncManager.getInstance()) {
    /**
     * Both flags must be equal for two list fetches to be treated as one.
     */
    override fun matches(syncObject: SyncFetch) = syncObject is BoardListFetch &&
            syncObject.includeArchived == includeArchived && syncObject.onlyFetchBoards == onlyFetchBoards

    override fun addSubFetches() {
        addSubFetch(AllBoardsFetch())
        if (!onlyFetchBoards) {
            addSubFetch(RecentBoardsSync(false))
            addSubFetch(ProjectListFetch())
        }
    }

    private inner class AllBoardsFetch : CachedFetchTask<List<ApiBoard>>() {
        override fun fetchOnSave() {
            AppDatabase.get().boardDao().replaceAll(data!!, includeArchived)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiBoard>>) {
            service.getBoardsFiltered(includeArchived, callback)
        }
    }
}
