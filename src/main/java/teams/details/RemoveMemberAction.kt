/*
 * Invoking it builds a member details fragment for this member's id and shows it through the
 * fragment manager obtained from the context.
 */
package teams.details

import android.content.Context
import app.member.MemberDetailsFragment
import com.telrirex.octopi.data.TeamMember
import util.ContextExtensions

internal class RemoveMemberAction(private val member: TeamMember, private val context: Context) : () -> Unit {
    override fun invoke() {
        MemberDetailsFragment.newInstance(member.id).showIn(ContextExtensions.fragmentManager(context))
    }
}
