/*
 * Fetches the version list of one document, keyed by its id through the base constructor, and on
 * save replaces the stored versions for that document with the fetched list.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiDocumentVersion

class DocumentVersionsFetch(private val documentId: Long) : CachedFetchTask<List<ApiDocumentVersion>>(documentId) {

    public override fun fetchOnSave() {
        val documentVersionDao = AppDatabase.get().documentVersionDao()
        documentVersionDao.replace(documentId, data)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiDocumentVersion>>) {
        // id here is the documentId given to the base constructor.
        service.getDocumentVersions(id, callback)
    }
}
