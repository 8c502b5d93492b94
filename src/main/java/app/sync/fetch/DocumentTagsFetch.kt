/*
 * Saves a project's document tags to preferences, then removes from that project's saved documents
 * filter every tag name no longer present.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTag

class DocumentTagsFetch(private val projectId : Long) : CachedFetchTask<List<ApiTag>>() {
    public override fun fetchOnSave() {
        AppPreferences.requireInstance().setDocumentsTags(projectId, data)
        val filter = AppPreferences.requireInstance().getDocumentsFilter(projectId)
        // Iterates over a copy so filter.tags can be changed inside the loop; e.g. filter tags {a,
        // b} with fetched tags [a] leaves {a}.
        val filterTags = HashSet(filter.tags)
        filterTags.forEach { tagName->
            if (data.find { it.name == tagName } == null) {
                filter.tags.remove(tagName)
            }
        }
        AppPreferences.requireInstance().setDocumentsFilter(filter)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiTag>>) {
        service.getTagsForBoard(projectId, callback)
    }
}
