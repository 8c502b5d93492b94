/*
 * Creates an AccessibleGroupOrUserListLoader with this factory's constructor arguments. The cast
 * ignores modelClass, so it is correct only when the loader class is requested.
 */
package app.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.data.AccessibleGroupOrUser

class AccessibleGroupOrUserViewModelFactory(private val artifactType: AccessibleGroupOrUser.ArtifactType, private val artifactId: String, private val includeGroups: Boolean, private val includeTeams: Boolean) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccessibleGroupOrUserListLoader(artifactType, artifactId, includeGroups, includeTeams) as T
    }

}
