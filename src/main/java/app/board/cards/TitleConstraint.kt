/*
 * Constrains an element to parentRef's horizontal span and fills that width. Vertically, it is
 * centred between parentRef's bottom and assigneeRef's top.
 */
package app.board.cards

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraint(
    private val parentRef: ConstrainedLayoutReference,
    private val assigneeRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Without fillToConstraints, the width would wrap its content instead of matching
        // parentRef's span.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.linkTo(
            start = parentRef.start,
            end = parentRef.end,
            top = parentRef.bottom,
            bottom = assigneeRef.top
        )
    }
}
