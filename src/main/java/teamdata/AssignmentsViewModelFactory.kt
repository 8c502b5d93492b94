package teamdata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.ui.teams.assignments.AssignmentsViewModel

class AssignmentsViewModelFactory(private val teamId: Long) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AssignmentsViewModel(teamId) as T
}
