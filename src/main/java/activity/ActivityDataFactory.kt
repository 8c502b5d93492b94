/*
 * Factory that builds an ActivityDataLoader for the given project and optional board, whatever
 * model class is requested.
 */
package activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActivityDataFactory(private val projectId: Long, private val currentBoardId: Long?): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ActivityDataLoader(projectId, currentBoardId) as T
    }

}
