/*
 * Fetches one board using the id handed to the base class, read back here as id, and saves the
 * result with the board DAO's replace.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiBoard

class BoardFetch(boardId: Long) : CachedFetchTask<ApiBoard>(boardId) {

    public override fun fetchOnSave() {
        AppDatabase.get().boardDao().replace(data)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiBoard>) {
        service.getBoard(id, callback)
    }
}
