package com.telrirex.octopi.ui.teams.assignments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telrirex.octopi.data.AssignmentHolder
import app.theme.AppSpacing

/** Row content for one assignment of a group, followed by a gap. */
class AssignmentItemsContent(
    private val items: List<AssignmentHolder>,
    private val group: Map.Entry<*, List<AssignmentHolder>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be in range for items; the gap check below uses group.value, so both
        // lists should match.
        AssignmentListItem(holder = items[index])
        // The last row of the group gets a smaller gap than the ones before it
        if (index != group.value.lastIndex) {
            // With a group of two, index 0 gets the large gap and index 1 the medium one.
            Spacer(
                modifier = Modifier.height(AppSpacing.large),
            )
        } else {
            Spacer(
                modifier = Modifier.height(AppSpacing.medium),
            )
        }
    }
}
