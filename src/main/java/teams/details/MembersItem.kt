/*
 * Lazy-list item that renders the members list from the UI state captured when it was built; the
 * item scope is unused.
 */
package teams.details

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

internal class MembersItem(private val uiState: TeamDetailsViewModel.UiState) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Members(uiState.data.members)
    }
}
