/*
 * Fetches the tags that getBoardTags returns for one project id and replaces the project's stored
 * tags with them; data must be non-null when saving.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiTag

class ProjectTagsSync(private val projectId: Long) : CachedFetchTask<List<ApiTag>>() {

    public override fun fetchOnSave() {
        AppDatabase.get().projectTagDao().replaceAll(projectId, data!!)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiTag>?>) {
        service.getBoardTags(projectId, callback)
    }
}
