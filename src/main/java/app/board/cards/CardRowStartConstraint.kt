package app.board.cards

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint block for the left column: fills the width between the parent's start and the
 * referenced element.
 */
class CardRowStartConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // fillToConstraints makes the width equal to the linked span, so the element shrinks as
        // the referenced element grows.
        constrainAs.width = Dimension.fillToConstraints
        // Spans from the parent's start up to the referenced element, aligned to the top.
        constrainAs.linkTo(
            start = constrainAs.parent.start,
            end = reference.start,
            top = constrainAs.parent.top,
            bottom = constrainAs.parent.bottom,
            verticalBias = 0f
        )
    }
}
