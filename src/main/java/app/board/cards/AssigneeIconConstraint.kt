/*
 * Places an element between startRef's end and titleRef's start, held at the parent's top by a
 * vertical bias of zero, and shows it only when the card has an assignee.
 */
package app.board.cards

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import com.telrirex.octopi.data.Card

class AssigneeIconConstraint(
    private val startRef: ConstrainedLayoutReference,
    private val titleRef: ConstrainedLayoutReference,
    private val card: Card
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(
            start = startRef.end,
            end = titleRef.start,
            top = constrainAs.parent.top,
            bottom = constrainAs.parent.bottom,
            verticalBias = 0f
        )
        // A null assignee yields Gone, so the element takes no layout space.
        constrainAs.visibility = when (card.assignee != null) {
            true -> Visibility.Visible
            else -> Visibility.Gone
        }
    }
}
