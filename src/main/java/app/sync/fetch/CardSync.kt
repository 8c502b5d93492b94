/*
 * Loads one card, saves it with its checklist, then schedules the card's related data. The outer
 * task runs a single CardFetchStep, which fills the shared card field from the API response or
 * rebuilds it from the stored row. The step then adds a board fetch and a follow-state fetch as
 * subtasks. Once card is known, enqueueDependencies queues tags, dependencies, comments, custom
 * fields, the project and optional planlet, members and time entries. reset clears card so a rerun
 * starts empty.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiResponse
import app.api.TelrirexApiClient
import app.support.Logger
import utils.ResourceUtils
import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Checklist
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.FollowedArtifact
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCard

/**
 * Fetch a card. If [fetchTimeReport] is set, time entries for the card will be fetched, similarly for
 * [fetchProjectMembersAndGroups] which will be fetched.
 */
class CardSync constructor(val cardId: Long, private val fetchTimeReport: Boolean, private val fetchProjectMembersAndGroups: Boolean) : SyncTask<Any>(SyncManager.getInstance()) {

    companion object {
        private val TAG = CardSync::class.java.simpleName
    }

    /**
     * Shared by the outer task and CardFetchStep; it stays null until the step gets a response or
     * reads the database, and enqueueDependencies does nothing while it is null.
     */
    private var card: ApiCard? = null

    override fun addSubFetches() {
        addSubTask(CardFetchStep())
    }

    override fun reset() {
        card = null
    }

    override fun enqueueDependencies() {
        val card = card ?: return
        SyncManager.getInstance().run {
            enqueue(CardDependenciesSync(cardId))
            enqueue(ArtifactTagsSync(cardId))
            enqueue(TeamRequestDataSync(cardId))
            enqueue(CardCommentFetch(card.project.id, cardId))
            enqueue(CustomFieldSync(card.project.id, cardId.toString(), CustomField.ArtifactType.CARD))

            enqueue(ProjectFetch(card.project.id))
            card.planletId?.let { enqueue(PlanletSync(card.project.id, it)) }
            if (fetchProjectMembersAndGroups) {
                enqueue(AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.CARD, cardId.toString()))
            }
            if (fetchTimeReport) {
                enqueue(TimeReportArtifactSync(cardId.toString(), TimeReport.ArtifactType.CARDS, card.project.id))
            }
        }
    }

    private inner class CardFetchStep : CachedFetchTask<ApiCard>() {
        override fun fetchOnSave() {
            card?.let {
                // Nothing is saved when card is null; otherwise the checklist is written first,
                // keyed by the card id as a string.
                AppDatabase.get().checklistDao().replace(it.checklist, cardId.toString(), Checklist.ArtifactType.CARD)
                AppDatabase.get().cardDao().replace(it, readDisplayOrderFromDatabase = true, replaceAttachments = true)
            }
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCard?>) {
            service.getCard(cardId, callback)
        }

        override fun onFinished() {
            val card = card ?: return
            // A boardId of 0 is skipped, so a card with boardId 0 only gets the follow-state
            // subtask.
            if (card.boardId != 0L) {
                addSubTask(BoardFetch(card.boardId))
            }

            addSubTask(FollowArtifactFetch(cardId.toString(), FollowedArtifact.ArtifactType.CARD))
        }

        override fun onFetchFailed(error: ApiError) {
            Logger.logWithTag(TAG, "(API) Failed to fetch card: ${error.message}")

            // Network errors map to the no-connection text, server errors to try-again-later,
            // anything else to the generic message; the network check comes first if both flags
            // are set.
            val errorText = ResourceUtils.getString(when {
                error.isNetworkError -> R.string.error_message_no_connection
                error.isServerError -> R.string.error_message_try_again_later
                else -> R.string.error_message_unable_to_fetch
            })
            // For multi-account users no error is set here; AccountCheckSync receives the error
            // and text along with the artifact kind and id.
            if (AppPreferences.requireInstance().isMultiAccountUser) {
                addSubTask(AccountCheckSync("card", cardId.toString(), error, errorText))
            } else {
                setErrorAndMessage(error, errorText)
            }
        }

        override fun onResponse(result: ApiResponse<ApiCard>) {
            card = result.data
        }

        override fun onFetched() {
            // Rebuilds card as an API model from the stored row; a missing row makes card null, so
            // later steps skip their work.
            card = AppDatabase.get().cardDao().get(cardId, true)?.run {
                createApiModel()
            }
        }
    }
}
