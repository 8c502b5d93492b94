package app.kpi.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a ProjectReportLoader for the given project regardless of the requested class, so the
 * unchecked cast only holds when that loader type is requested.
 */
@Suppress("UNCHECKED_CAST")
class ProjectReportViewModelFactory(private val projectId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProjectReportLoader(projectId) as T
    }
}
