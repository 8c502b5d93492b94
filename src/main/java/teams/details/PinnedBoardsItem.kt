package teams.details

import androidx.compose.runtime.Composable
import w.c_2

/**
 * Renders the pinned boards from the captured state, ignoring the item argument.
 */
internal class PinnedBoardsItem(private val uiState: TeamDetailsViewModel.UiState) : @Composable (c_2) -> Unit {
    @Composable
    override fun invoke(item: c_2) {
        PinnedBoards(uiState.data.pinnedBoards)
    }
}
