package com.telrirex.octopi.ui.cards

import android.widget.TextView
import androidx.core.view.isVisible
import utils.ActivityUtils
import com.telrirex.octopi.data.TeamRequest
import com.telrirex.octopi.ui.teams.assignments.AcceptDenyRequestActivity

/** Shows the access request view when the request allows it and opens the accept/deny screen on click. */
internal class TeamRequestAccessBinder(
    private val request: TeamRequest,
    private val cardFragment: CardDetailsTabFragment,
) : (TextView, Boolean) -> Unit {

    override fun invoke(
        view: TextView,
        iAmAdmin: Boolean,
    ) {
        // Hidden when the request carries no access to grant; the click listener is still attached
        // either way.
        view.isVisible = request.accessToRequest

        view.setOnClickListener {
            // The fragment may already be detached when the click arrives; then no screen is
            // opened.
            cardFragment.activity?.also { activity ->
                ActivityUtils.startActivity(activity, AcceptDenyRequestActivity.createIntent(request.teamId, request.id, iAmAdmin))
            }
        }
    }
}
