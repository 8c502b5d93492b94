package com.telrirex.octopi.ui.teams.assignments

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telrirex.octopi.data.TeamRequestHolder
import app.theme.AppSpacing

/** Row content for one team request, followed by a gap. */
class RequestItemsContent(
    private val items: List<TeamRequestHolder>,
    private val uiState: AssignmentsViewModel.UiState,
    private val context: Context,
    private val teamId: Long,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be in range for items; the gap check below uses uiState.requests instead,
        // so both lists should hold the same rows.
        val holder = items[index]
        // A new decision handler is built for each row, bound to this holder and teamId.
        RequestListItem(
            holder = holder,
            onChecked = RequestDecisionHandler(context, teamId, holder),
        )
        // The last row gets a smaller gap than the ones before it
        if (index != uiState.requests.lastIndex) {
            // With three requests, indices 0 and 1 get the large gap and index 2 the medium one.
            Spacer(Modifier.height(AppSpacing.large))
        } else {
            Spacer(Modifier.height(AppSpacing.medium))
        }
    }
}
