/*
 * Fetches documents, keeps only those where isDocToolDocument is true and replaces the stored
 * recent documents with that subset; if none match, an empty list is written.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiDocumentV1

class RecentDocumentsSync : CachedFetchTask<List<ApiDocumentV1>>() {

    public override fun fetchOnSave() {
        val docs = mutableListOf<ApiDocumentV1>()
        for (doc in data!!) {
            if (doc.isDocToolDocument()) {
                docs.add(doc)
            }
        }

        AppDatabase.get().recentDocumentDao().replaceAll(docs)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiDocumentV1>?>) {
        service.getDocumentsV1(callback)
    }
}
