/*
 * Lets ViewModelProvider build a BoardsLoader that needs constructor arguments; create ignores
 * modelClass and always returns a loader for the stored projectId and includeArchived.
 */
package app.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BoardsViewModelFactory(
    private val projectId: Long,
    private val includeArchived: Boolean
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BoardsLoader(projectId, includeArchived) as T
    }
}
