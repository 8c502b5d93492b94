package app.kpi.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a KpiListLoader for the given project whatever class is requested; the unchecked cast
 * means callers must only ask for that loader type.
 */
@Suppress("UNCHECKED_CAST")
class KpiListViewModelFactory(private val projectId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return KpiListLoader(projectId) as T
    }
}
