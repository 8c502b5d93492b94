/*
 * Places an element below titleRef, spanning from the parent's start to parentRef's start. A
 * horizontal bias of 1 pushes it against the end of that span, with padding as its end and bottom
 * margins.
 */
package app.board.cards

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.theme.AppSpacing

class DividerConstraint(
    private val parentRef: ConstrainedLayoutReference,
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Through endGoneMargin, the end keeps the same padding even when parentRef is Gone.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // Horizontal bias 1 keeps the element at the end of its span.
        constrainAs.linkTo(
            start = constrainAs.parent.start,
            end = parentRef.start,
            top = titleRef.bottom,
            bottom = constrainAs.parent.bottom,
            bottomMargin = AppSpacing.padding(),
            endMargin = AppSpacing.padding(),
            endGoneMargin = AppSpacing.padding(),
            horizontalBias = 1f
        )
    }
}
