/*
 * Fetches a board, the cards on it and its card tags as one composite sync, then stores the cards'
 * custom field values and queues follow-up syncs for the board's project. The two inner tasks read
 * the outer boardId and keep their results in data, which persist reads afterwards. addSubFetches
 * must therefore run before persist, since cardsFetch is dereferenced there with !!. BoardFetch
 * also deletes the stored board when the server answers not found or forbidden.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.TelrirexApiClient
import app.support.Logger
import com.telrirex.android.syncmanager.CompositeSyncFetch
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiBoard
import com.telrirex.octopi.sync.api_models.ApiCard

class BoardDetailFetch(private val projectId: Long, val boardId: Long) : CompositeSyncFetch<Any>(SyncManager.getInstance()) {
    companion object {
        private val TAG = BoardDetailFetch::class.java.simpleName
    }

    /**
     * Kept so persist can read each task's data; both stay null until addSubFetches creates them.
     */
    private var boardFetch : BoardFetch? = null
    private var cardsFetch : CardsFetch? = null

    /**
     * Only boardId is compared, so fetches for the same board under different projectId values
     * count as the same.
     */
    override fun matches(fetch: SyncFetch) = fetch is BoardDetailFetch && fetch.boardId == boardId

    override fun addSubFetches() {
        boardFetch = BoardFetch()
        cardsFetch = CardsFetch()
        addSubFetch(boardFetch!!)
        addSubFetch(cardsFetch!!)
        addSubFetch(ArtifactTagFetch(boardId))
    }

    public override fun persist() {
        // Indexes the project's card custom fields by fieldId so each card value can be matched to
        // its field.
        val customFields = AppDatabase.get().customFieldDao().getCustomFields(projectId, CustomField.ArtifactType.CARD).associateByTo(HashMap<String, CustomField>()) { it.fieldId }
        AppDatabase.get().customFieldDao().replaceCardValues(projectId, cardsFetch!!.data, customFields)
        // Follow-up syncs are queued only when board data is present; BoardFetch.onFetched sets it
        // to null if the board is not in the database.
        boardFetch?.data?.also { board ->
            SyncManager.getInstance().add(AddRecentBoardFetch(projectId, boardId))
            SyncManager.getInstance().add(LastVisitedProjectSync(projectId))
            SyncManager.getInstance().add(CustomFieldSync(projectId, null, CustomField.ArtifactType.CARD))
            // An archived board forces hidden boards into the project board list, e.g. isArchived
            // true gives ProjectBoardsFetch(projectId, true) whatever the preference says.
            val showHiddenBoards = board.isArchived || AppPreferences.requireInstance().isShowHiddenBoards
            SyncManager.getInstance().add(ProjectBoardsFetch(projectId, showHiddenBoards))
            SyncManager.getInstance().add(ProjectPlanletsFetch(projectId))
            SyncManager.getInstance().add(ProjectTagsSync(projectId))
            SyncManager.getInstance().add(AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.PROJECT, projectId.toString()))
        }
    }

    private inner class BoardFetch : CachedFetchTask<ApiBoard>() {
        override fun fetchOnSave() {
            AppDatabase.get().boardDao().replace(data!!)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiBoard>) {
            service.getBoard(boardId, callback)
        }

        override fun onFetchFailed(error: ApiError2) {
            Logger.logWithTag(TAG, "Failed to fetch board: ${error.message}")
            // Not found and forbidden both drop the local copy, and the message is chosen by which
            // of the two it was; any other error is passed on as is.
            if (error.isNotFound || error.isForbidden) {
                AppDatabase.get().boardDao().deleteBoard(boardId)
                setErrorAndMessage(error, PPApplication.getApp().getString(if (error.isNotFound) R.string.verify_board_not_found_message else R.string.verify_no_board_access_message))
            } else {
                setError(error)
            }
        }

        override fun onFetched() {
            val board = AppDatabase.get().boardDao().getBoardWithParts(boardId)
            data = board?.createApiModel()
        }
    }

    private inner class CardsFetch : CachedFetchTask<List<ApiCard>>() {
        override fun fetchOnSave() {
            AppDatabase.get().cardDao().replace(boardId, data!!)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiCard>>) {
            service.getCardsInColumn(boardId, callback)
        }

        override fun onFetched() {
            data = AppDatabase.get().cardDao().cardsOnBoard(boardId).map { it.createApiModel() }
        }
    }
}
