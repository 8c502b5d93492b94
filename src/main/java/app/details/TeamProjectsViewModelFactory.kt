/*
 * Builds a TeamProjectsLoader for the stored teamId, whatever modelClass ViewModelProvider
 * requests.
 */
package app.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TeamProjectsViewModelFactory(private val teamId: Long) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TeamProjectsLoader(teamId) as T
    }
}
