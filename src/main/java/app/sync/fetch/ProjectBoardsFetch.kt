/*
 * Collects a project's boards into the shared boards list and writes them to the database in
 * persist. BoardsFetch runs first; when includeArchived is set it adds ArchivedBoardsFetch on
 * finishing, which appends to the same list, either from its server response or from the archived
 * boards already stored.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiResponse
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.CompositeSyncFetch
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiBoard

class ProjectBoardsFetch(
        private val projectId: Long,
        private val includeArchived: Boolean
) : CompositeSyncFetch<Any>(SyncManager.getInstance()) {

    /**
     * Shared by both inner tasks; reset clears it along with the task references so a new run
     * starts empty.
     */
    private var boards : MutableList<ApiBoard>? = null
    private var boardsFetch : BoardsFetch? = null
    private var archivedBoardsFetch : ArchivedBoardsFetch? = null

    public override fun addSubFetches() {
        boardsFetch = BoardsFetch()
        addSubFetch(boardsFetch!!)
    }

    public override fun reset() {
        boards = null
        boardsFetch = null
        archivedBoardsFetch = null
    }

    public override fun persist() {
        // The write is skipped when boardsFetch reports isFetched and the archived task is absent
        // or also reports isFetched; otherwise boards must be non-null here.
        if (boardsFetch!!.isFetched && (archivedBoardsFetch == null || archivedBoardsFetch!!.isFetched)) {
            return
        }
        AppDatabase.get().boardDao().replaceProjectBoards(projectId, boards!!, includeArchived)
    }

    private inner class BoardsFetch : CachedFetchTask<List<ApiBoard>>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiBoard>>) {
            service.fetchProjectBoards(projectId, callback)
        }

        /**
         * The archived task is added only after this one finishes, so its entries land after the
         * boards already in the list.
         */
        override fun onFinished() {
            if (includeArchived) {
                archivedBoardsFetch = ArchivedBoardsFetch()
                addSubFetch(archivedBoardsFetch!!)
            }
        }

        override fun onResponse(result: ApiResponse<List<ApiBoard>>) {
            boards = result.data!!.toMutableList()
        }

        override fun onFetched() {
            if (includeArchived) {
                val apiModels = AppDatabase.get().boardDao().getProjectBoardsWithParts(projectId, false).map { it.createApiModel() }
                boards = apiModels.toMutableList()
            }
        }
    }

    private inner class ArchivedBoardsFetch : CachedFetchTask<List<ApiBoard>>() {
        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiBoard>>) {
            service.getBoardsForProject(projectId, callback)
        }

        override fun onResponse(result: ApiResponse<List<ApiBoard>>) {
            // ?. skips the append when boards is still null.
            boards?.addAll(result.data!!)
        }

        override fun onFetched() {
            val apiModels = AppDatabase.get().boardDao().getProjectBoardsWithParts(projectId, true).map { it.createApiModel() }
            // Only stored boards flagged isArchived are appended, e.g. stored [A, B archived] adds
            // just B.
            boards?.addAll(apiModels.filter { it.isArchived })
        }
    }
}
