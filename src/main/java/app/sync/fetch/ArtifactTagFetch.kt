package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.sync.CachedFetchTask

/**
 * Maps each tag name to the ids of the cards that carry it.
 */
class ArtifactTagFetch(private val boardId : Long) : CachedFetchTask<HashMap<String, List<Long>>>() {
    init {
        // Caching is turned off, so data always comes from a live response.
        isCacheEnabled = false
    }

    override fun fetchOnSave() {
        val tags = ArrayList<ArtifactTag>()
        for (tag in data.keys) {
            val cards = data[tag]
            // Tags whose card list is null are skipped.
            if (cards != null) {
                tags.addAll(ArtifactTag.create(tag, ArtifactTag.Type.CARDS, cards))
            }
        }
        // replaceAll writes the whole collected tag list in one call.
        AppDatabase.get().artifactTagDao().replaceAll(tags)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<HashMap<String, List<Long>>>) {
        service.getTagsByGroup(boardId, callback)
    }
}
