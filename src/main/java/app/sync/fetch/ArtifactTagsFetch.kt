/*
 * Fetches the tags of one document through the API client and, on save, hands the inherited data
 * to the tag DAO's replaceAll, keyed by the document id as text with the DOCUMENT artifact type.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTag

class ArtifactTagsFetch(private val documentId: Long) : CachedFetchTask<List<ApiTag>>() {

    public override fun fetchOnSave() {
        val artifactTagDao = AppDatabase.get().artifactTagDao()
        artifactTagDao.replaceAll(documentId.toString(), ArtifactTag.Type.DOCUMENT, data)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiTag>>) {
        service.getTags(documentId, callback)
    }
}
