/*
 * Downloads all followed artifacts with the cache disabled and replaces the local followed table
 * with the list. FollowArtifactFetch enqueues this fetch when a followed artifact is missing
 * locally.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiFollowedArtifact
import com.telrirex.octopi.sync.CachedFetchTask

class FollowedArtifactsFetch: CachedFetchTask<List<ApiFollowedArtifact>>() {

    init {
        isCacheEnabled = false
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiFollowedArtifact>>) {
        service.getFollowedArtifacts(callback)
    }

    public override fun fetchOnSave() {
        AppDatabase.get().followArtifactDao().replaceAll(data)
    }
}
