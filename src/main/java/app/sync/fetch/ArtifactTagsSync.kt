/*
 * Downloads the tag list for one card through getTagsForProject and stores it with the artifact
 * tag DAO, keyed by the card id as a string under the CARDS type. fetch starts the request and
 * fetchOnSave writes data, which must be non-null there.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTag

class ArtifactTagsSync(private val cardId: Long) : CachedFetchTask<List<ApiTag>>() {

    public override fun fetchOnSave() {
        AppDatabase.get().artifactTagDao().replaceAll(cardId.toString(), ArtifactTag.Type.CARDS, data!!)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiTag>?>) {
        service.getTagsForProject(cardId, callback)
    }
}
