/*
 * Builds the screen's root content inside AppTheme. The accept flag decides whether the activity's
 * AcceptRequest or DenyRequest composable is shown, and the team and user ids are passed through.
 */
package com.telrirex.octopi.ui.teams.assignments

import androidx.compose.runtime.Composable
import app.theme.AppTheme

internal class OnCreateContent(
    private val accept: Boolean,
    private val activity: AcceptDenyRequestActivity,
    private val teamId: Long,
    private val userId: Long,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppTheme {
            if (accept) {
                activity.AcceptRequest(teamId, userId)
            } else {
                activity.DenyRequest(teamId, userId)
            }
        }
    }
}
