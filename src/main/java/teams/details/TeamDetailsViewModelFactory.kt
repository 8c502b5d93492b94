/*
 * Creates a TeamDetailsViewModel for the stored team id, cast to whatever ViewModel class is
 * requested.
 */
package teams.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TeamDetailsViewModelFactory(private val teamId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TeamDetailsViewModel(teamId) as T
    }
}
