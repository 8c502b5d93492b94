package teams.details

import androidx.compose.runtime.Composable
import w.c_2

/**
 * Renders the workloads from the captured state, ignoring the item.
 */
internal class WorkloadsItem(private val uiState: TeamDetailsViewModel.UiState) : @Composable (c_2) -> Unit {
    @Composable
    override fun invoke(item: c_2) {
        Workloads(uiState.data.workloads)
    }
}
