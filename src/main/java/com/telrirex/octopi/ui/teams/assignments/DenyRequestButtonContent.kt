/*
 * Renders the deny button for a team join request. A click raises the loading flag and asks the
 * activity to send a "deny" answer with no member id and the current message text. The completion
 * callback lowers the flag. Unlike the accept button, this button is never disabled.
 */
package com.telrirex.octopi.ui.teams.assignments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.TextButton
import buttons.RequestButtonContents
import ui.textfield.TextFieldValueState
import androidx.compose.foundation.layout.RowScope

internal class DenyRequestButtonContent(
    private val denyLoading: MutableState<Boolean>,
    private val activity: AcceptDenyRequestActivity,
    private val teamId: Long,
    private val userId: Long,
    private val state: TextFieldValueState
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        TextButton(
            onClick = remember(denyLoading, activity, teamId, userId, state) {
                {
                    // Only the callback passed below resets this flag.
                    denyLoading.value = true
                    activity.sendAnswer(teamId, userId, "deny", null, state.value.text) {
                        denyLoading.value = false
                    }
                }
            },
            content = RequestButtonContents.denyButtonContent
        )
    }
}
