/*
 * Loads a card's first page of comments and its history in one composite sync, each task saving
 * its own result. The card is identified by cardId together with projectId, which both requests
 * and the comment save use.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.CompositeSyncFetch
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCardHistory
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer

class CardCommentFetch(private val projectId: Long, val cardId: Long) : CompositeSyncFetch<Any>(SyncManager.getInstance()) {
    override fun addSubFetches() {
        addSubFetch(CommentsFetch())
        addSubFetch(HistoryFetch())
    }

    private inner class CommentsFetch : CachedFetchTask<ApiCommentsContainer>() {
        override fun fetchOnSave() {
            // Saves the comment list held inside the container, under the same CommentTypeId used
            // for the request.
            AppDatabase.get().commentDao().replace(CommentTypeId.Card(cardId, projectId), data!!.data, true)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCommentsContainer>) {
            // Page 0 only; later comment pages are not requested here.
            service.getCommentsPage(CommentTypeId.Card(cardId, projectId), 0, callback)
        }
    }

    private inner class HistoryFetch : CachedFetchTask<List<ApiCardHistory>>() {
        override fun fetchOnSave() {
            AppDatabase.get().cardHistoryDao().replace(cardId, data!!)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiCardHistory>>) {
            service.getCardHistory(projectId, cardId, callback)
        }
    }
}
