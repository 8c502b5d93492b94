package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.uiglobal.pick_chips_items.PickTagsViewModel

/** Builds the tag picker's loader for a project and, optionally, the tagged artifact. */
class PickTagsViewModelFactory(
    private val projectId: Long,
    private val artifactId: String?,
    private val artifactType: ArtifactTag.Type?
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PickTagsViewModel(projectId, artifactId, artifactType) as T
}
