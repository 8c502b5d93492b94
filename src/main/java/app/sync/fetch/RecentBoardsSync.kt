/*
 * Fetches active boards, optionally with their cards, stores them as recent boards in response
 * order and, when cards are included, replaces each board's stored cards.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.RecentBoard
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiBoard

class RecentBoardsSync constructor(private val includeCards: Boolean) : CachedFetchTask<List<ApiBoard>>() {

    /**
     * Two fetches count as the same only when both are RecentBoardsSync with equal includeCards,
     * so a cardless request does not stand in for one with cards.
     */
    override fun isSameFetch(syncObject: SyncFetch): Boolean {
        return syncObject is RecentBoardsSync && syncObject.includeCards == includeCards
    }

    override fun fetchOnSave() {
        val dao = AppDatabase.get().recentBoardDao()
        val entities = ArrayList<RecentBoard>(data!!.size)
        // The list index becomes the position: the third board is stored with 2.
        for ((i, board) in data.withIndex()) {
            entities.add(RecentBoard(board.id, i, Board.create(board)))
        }
        dao.replaceAll(entities)
        if (includeCards) {
            data.forEach {
                it.cards?.toMutableList()?.let { it1 -> AppDatabase.get().cardDao().replace(it.id, it1, false) }
            }
        }
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiBoard>?>) {
        service.getActiveBoards(includeCards, callback)
    }

}
