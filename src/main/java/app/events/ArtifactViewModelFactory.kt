/*
 * Creates ArtifactEventsLoader instances for a given artifact type and id, ignoring the requested
 * class.
 */
package app.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ArtifactViewModelFactory(private val artifactType: EventsFragment.EventsFragmentType, private val artifactId: String) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The unchecked cast means callers must request ArtifactEventsLoader.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ArtifactEventsLoader(artifactType, artifactId) as T
    }
}
