/*
 * Fetches the groups of one board and replaces the stored groups for that board; the board id is
 * handed to the CachedFetchTask constructor and read back as id for both the request and the save.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiBoardGroupResponse

class BoardGroupFetch(boardId : Long) : CachedFetchTask<ApiBoardGroupResponse>(boardId) {
    public override fun fetchOnSave() {
        AppDatabase.get().boardGroupDao().replace(id, data!!.groups)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiBoardGroupResponse>) {
        service.getBoardGroups(id, callback)
    }
}
