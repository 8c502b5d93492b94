/*
 * Syncs a project's overdue cards as two lists, one from getOverdueCards and one from
 * getOverdueCardsForUser, along with the project's boards and planlets, through four child tasks.
 * Each card fetch fills its private list from the response or, in onFetched, from stored rows.
 * saveToDatabase then gives dateless cards their planlet's dates and replaces both stored lists,
 * flagged true and false.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiResponse
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiOverdueCard
import com.telrirex.octopi.sync.api_models.ApiOverdueCardsResponse

/**
 * Fetches and saves overdue cards, syncing boards and planlets for the target project
 */
class OverdueCardsSync(val projectId: Long) : SyncTask<Any>(SyncManager.getInstance()) {

    /**
     * Both start empty, so saveToDatabase works on an empty list for any fetch that never set its
     * field.
     */
    private var dueOverdueCards: List<ApiOverdueCard> = arrayListOf()
    private var otherOverdueCards: List<ApiOverdueCard> = arrayListOf()

    override fun createTasks() {
        val boardFetch = ProjectBoardsFetch(projectId, false)
        add(boardFetch)

        val planletFetch = ProjectPlanletsFetch(projectId)
        add(planletFetch)

        val dueOverdueCardsFetch = DueOverdueCardsFetch()
        add(dueOverdueCardsFetch)

        val otherOverdueCardsFetch = OtherOverdueCardsFetch()
        add(otherOverdueCardsFetch)
    }

    override fun saveToDatabase() {
        super.saveToDatabase()

        // Planlets are read after super.saveToDatabase() returns, so the lookup sees whatever that
        // save writes.
        val planlets = AppDatabase.get().planletDao().getList(projectId)

        // Cards without any dates take the dates of the planlet they belong to
        fun fillPlanletDates(list: List<ApiOverdueCard>) {
            // A card is changed in place only when it has neither date and a planlet with its
            // planletId is in the list. Example: a card in planlet 7 with no dates takes planlet
            // 7's start and end times. A card with only a due date keeps its null start date.
            list.forEach { card ->
                if (card.startDate == null && card.dueDate == null) {
                    planlets.firstOrNull { planlet -> planlet.id == card.planletId }?.let { planlet ->
                        card.startDate = planlet.startDateTime
                        card.dueDate = planlet.endDateTime
                    }
                }
            }
        }

        fillPlanletDates(dueOverdueCards)
        fillPlanletDates(otherOverdueCards)

        AppDatabase.get().overdueCardDao().apply {
            // true stores the getOverdueCards list and false the getOverdueCardsForUser list,
            // matching the flags each fetch uses for the hidden count and for reloading.
            replaceAll(projectId, true, dueOverdueCards)
            replaceAll(projectId, false, otherOverdueCards)
        }
    }

    private inner class DueOverdueCardsFetch : CachedFetchTask<ApiOverdueCardsResponse>() {

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiOverdueCardsResponse>) {
            service.getOverdueCards(projectId, callback)
        }

        override fun onResponse(result: ApiResponse<ApiOverdueCardsResponse>) {
            AppPreferences.requireInstance().setOverdueCardsNoAccessCount(result.data.hiddenCardCount, projectId, true)
            dueOverdueCards = result.data.cards
        }

        override fun onFetched() {
            val cards = AppDatabase.get().overdueCardDao().getList(projectId, true)
            dueOverdueCards = cards.map { entity -> entity.createApiModel() }
        }
    }

    private inner class OtherOverdueCardsFetch : CachedFetchTask<ApiOverdueCardsResponse>() {

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiOverdueCardsResponse>) {
            service.getOverdueCardsForUser(projectId, callback)
        }

        override fun onResponse(result: ApiResponse<ApiOverdueCardsResponse>) {
            AppPreferences.requireInstance().setOverdueCardsNoAccessCount(result.data.hiddenCardCount, projectId, false)
            otherOverdueCards = result.data.cards
        }

        override fun onFetched() {
            val cards = AppDatabase.get().overdueCardDao().getList(projectId, false)
            otherOverdueCards = cards.map { entity -> entity.createApiModel() }
        }
    }

}
