/*
 * Lazy-list item that renders the pinned boards from the UI state captured when it was built; the
 * item scope is unused.
 */
package teams.details

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

internal class PinnedBoardsItem(private val uiState: TeamDetailsViewModel.UiState) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        PinnedBoards(uiState.data.pinnedBoards)
    }
}
