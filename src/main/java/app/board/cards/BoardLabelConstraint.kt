/*
 * Stretches an element from startRef's end to the parent's end and over the parent's full height,
 * and shows it only when the card's board label id is not -1.
 */
package app.board.cards

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.telrirex.octopi.data.Card

class BoardLabelConstraint(
    private val startRef: ConstrainedLayoutReference,
    private val card: Card
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(
            start = startRef.end,
            end = constrainAs.parent.end,
            top = constrainAs.parent.top,
            bottom = constrainAs.parent.bottom
        )
        constrainAs.height = Dimension.fillToConstraints
        // Any id other than -1, including zero or a negative number, counts as a label and makes
        // the element visible.
        constrainAs.visibility = when (card.boardLabelId != -1) {
            true -> Visibility.Visible
            else -> Visibility.Gone
        }
    }
}
