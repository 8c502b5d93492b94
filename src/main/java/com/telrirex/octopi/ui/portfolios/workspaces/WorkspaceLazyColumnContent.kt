package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme.AppTypography
import com.telrirex.octopi.R

/**
 * The rows of a portfolio's workspace list: while filters are set, a header that tells how many
 * workspaces they show and clears them; then one card a workspace.
 */
internal class WorkspaceLazyColumnContent(
    private val state: PortfolioWorkspacesViewModel.UiState,
    private val headerCount: Int,
    private val viewModel: PortfolioWorkspacesViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (headerCount > 0) {
            scope.item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(state.filtersTitle, modifier = Modifier.weight(1f), style = AppTypography.body)
                    TextButton(onClick = { viewModel.resetFilters() }) { Text(stringResource(R.string.clear)) }
                }
            }
        }
        scope.items(state.projects) { project ->
            ListItem(project)
            Spacer(Modifier.height(AppSpacing.small))
        }
    }
}
