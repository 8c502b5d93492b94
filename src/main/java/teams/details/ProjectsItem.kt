package teams.details

import androidx.compose.runtime.Composable
import w.c_2

/**
 * Renders the projects from the captured state, ignoring the item argument entirely.
 */
internal class ProjectsItem(private val uiState: TeamDetailsViewModel.UiState) : @Composable (c_2) -> Unit {
    @Composable
    override fun invoke(item: c_2) {
        ConnectedProjects(uiState.data.projects)
    }
}
