/*
 * Fetches the pinned boards of one team and on save replaces that team's stored pinned boards with
 * the fetched list, using the same teamId for both steps.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiService
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiTeamPinnedBoard
import com.telrirex.octopi.sync.CachedFetchTask

class TeamPinnedBoardSync(private val teamId: Long) : CachedFetchTask<List<ApiTeamPinnedBoard>>() {
    public override fun fetchOnSave() {
        AppDatabase.get().teamPinnedBoardDao().replaceAll(teamId, data)
    }

    override fun fetch(service: ApiService, callback: ApiCallback<List<ApiTeamPinnedBoard>>) {
        service.getTeamPinnedBoards(teamId, callback)
    }
}
