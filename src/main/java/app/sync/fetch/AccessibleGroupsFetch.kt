/*
 * Fetches the groups and users that can access one artifact, named by a type and an id, and saves
 * them through the DAO's replaceAll keyed by that same type and id.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiAccessibleGroupsAndUsers
import java.util.Locale

class AccessibleGroupsFetch(
        private val artifactType: AccessibleGroupOrUser.ArtifactType,
        private val artifactId: String
) : CachedFetchTask<ApiAccessibleGroupsAndUsers>() {

    override fun fetchOnSave() {
        AppDatabase.get().accessibleGroupOrUserDao().replaceAll(
                artifactType,
                artifactId,
                data
        )
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiAccessibleGroupsAndUsers>) {
        // The API gets the enum name lowercased with Locale.US, so the device locale cannot change
        // how letters map; a constant named ABC is sent as abc.
        service.getAccessibleGroupsAndUsers(artifactType.name.lowercase(Locale.US), artifactId, callback)
    }
}
