package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telrirex.octopi.ui.teams.messages.PortfolioWorkspaceState

/**
 * The factory ignores modelClass and always builds the team messages view-model (PortfolioWorkspaceState) for teamId.
 */
class MessagesViewModelFactory(private val teamId: Long) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The cast is unchecked; requesting any other ViewModel type fails at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PortfolioWorkspaceState(teamId) as T
    }
}
