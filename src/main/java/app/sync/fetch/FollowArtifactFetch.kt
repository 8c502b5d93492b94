/*
 * Asks the server whether one artifact is followed and brings the local followed table in line
 * with the answer.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.FollowedArtifact
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager

class FollowArtifactFetch(private val artifactId: String, private val artifactType: FollowedArtifact.ArtifactType): CachedFetchTask<Boolean>() {
    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<Boolean>) {
        service.isArtifactFollowed(artifactType, artifactId, callback)
    }

    override fun fetchOnSave() {
        val exists = AppDatabase.get().followArtifactDao().get(artifactId, artifactType) != null
        // If the artifact is followed but not stored, the whole followed list is refetched,
        // because only a boolean came back. If it is stored but no longer followed, the row is
        // deleted. Matching states change nothing.
        if (data && !exists) {
            SyncManager.getInstance().enqueue(FollowedArtifactsFetch())
        } else if (!data && exists) {
            AppDatabase.get().followArtifactDao().delete(artifactId, artifactType)
        }
    }
}
