/*
 * Fetches the full list of document feeds, with no parameters, and on save replaces every stored
 * feed with that list through replaceAll.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiService
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiDocumentFeed
import com.telrirex.octopi.sync.CachedFetchTask

class DocumentFeedSync : CachedFetchTask<List<ApiDocumentFeed>>() {
    public override fun fetchOnSave() {
        val dao = AppDatabase.get().documentFeedDao()
        dao.replaceAll(data)
    }

    override fun fetch(service: ApiService, callback: ApiCallback<List<ApiDocumentFeed>>) {
        service.getDocumentFeeds(callback)
    }
}
