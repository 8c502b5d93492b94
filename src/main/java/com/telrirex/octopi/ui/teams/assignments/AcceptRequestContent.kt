/*
 * Renders the accept button for a team join request as a row-scoped composable. A click sets the
 * loading flag it was given, then asks the activity to send an "accept" answer with the selected
 * member's id and the message text. The activity's completion callback clears the flag again. The
 * button stays disabled until a member is selected.
 */
package com.telrirex.octopi.ui.teams.assignments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.alpha
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import com.telrirex.octopi.R
import app.compose.components.FilterItem
import androidx.compose.ui.res.stringResource
import ui.textfield.TextFieldValueState
import app.theme.AppTypography as AppTextStyles
import androidx.compose.foundation.layout.RowScope

internal class AcceptRequestContent(
    private val acceptLoading: MutableState<Boolean>,
    private val activity: AcceptDenyRequestActivity,
    private val teamId: Long,
    private val userId: Long,
    private val selectedMember: MutableState<FilterItem?>,
    private val state: TextFieldValueState
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The click lambda is remembered against every constructor value, so it is rebuilt only
        // when one of them changes.
        TextButton(
            onClick = remember(acceptLoading, activity, teamId, userId, selectedMember, state) {
                {
                    acceptLoading.value = true
                    // The member and message are read when the button is clicked, not when it is
                    // composed, so the latest selection and text are sent.
                    activity.sendAnswer(
                        teamId,
                        userId,
                        "accept",
                        selectedMember.value?.id,
                        state.value.text
                    ) {
                        acceptLoading.value = false
                    }
                }
            },
            enabled = selectedMember.value != null,
            content = {
                // Dimmed until a member has been selected
                Text(
                    text = stringResource(R.string.AddAsTeamMember),
                    modifier = Modifier.alpha(if (selectedMember.value != null) 1f else 0.5f),
                    style = AppTextStyles.button
                )
            }
        )
    }
}
