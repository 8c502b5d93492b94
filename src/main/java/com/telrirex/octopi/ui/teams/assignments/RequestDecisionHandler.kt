/*
 * Turns an accept or deny choice on a team request into a launch of AcceptDenyRequestActivity for
 * result, passing the team id, request id and choice. If no activity can be found from the
 * context, it does nothing.
 */
package com.telrirex.octopi.ui.teams.assignments

import android.content.Context
import com.telrirex.octopi.data.TeamRequestHolder
import utils.ActivityUtils
import utils.EventTarget

internal class RequestDecisionHandler(
    private val context: Context,
    private val teamId: Long,
    private val holder: TeamRequestHolder,
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        val activity = EventTarget.findActivity(context)
        if (activity != null) {
            ActivityUtils.startActivityForResult(
                activity,
                AcceptDenyRequestActivity.createIntent(teamId, holder.request.id, accepted),
            )
        }
    }
}
