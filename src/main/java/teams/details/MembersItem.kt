package teams.details

import androidx.compose.runtime.Composable
import w.c_2

/**
 * Renders the members captured with this UI state, ignoring the item argument.
 */
internal class MembersItem(private val uiState: TeamDetailsViewModel.UiState) : @Composable (c_2) -> Unit {
    @Composable
    override fun invoke(item: c_2) {
        Members(uiState.data.members)
    }
}
