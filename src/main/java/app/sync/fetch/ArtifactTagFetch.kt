package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTag

/**
 * Stores the tags of a board's cards, which come keyed by card id.
 */
class ArtifactTagFetch(private val boardId : Long) : CachedFetchTask<Map<String, List<ApiTag>>>() {
    init {
        // Caching is turned off, so data always comes from a live response.
        isCacheEnabled = false
    }

    override fun fetchOnSave() {
        val tags = ArrayList<ArtifactTag>()
        for (tag in data.keys) {
            val cards = data[tag]
            // Cards whose tag list is null are skipped.
            if (cards != null) {
                tags.addAll(ArtifactTag.create(tag, ArtifactTag.Type.CARDS, cards))
            }
        }
        // replaceAll writes the whole collected tag list in one call.
        AppDatabase.get().artifactTagDao().replaceAll(tags)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Map<String, List<ApiTag>>>) {
        service.getTagsByGroup(boardId, callback)
    }
}
