/*
 * Lazy-list item that renders the workloads from the UI state captured when it was built; the item
 * scope is unused.
 */
package teams.details

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

internal class WorkloadsItem(private val uiState: TeamDetailsViewModel.UiState) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Workloads(uiState.data.workloads)
    }
}
