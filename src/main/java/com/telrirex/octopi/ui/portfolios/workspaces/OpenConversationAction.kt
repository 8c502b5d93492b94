/*
 * Fills the width from the anchor's end to the parent's end, and sits vertically between the
 * parent's top and other's top, centred there by the default bias; no margins are applied on any
 * side.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OpenConversationAction(
        private val anchor: ConstrainedLayoutReference,
        private val other: ConstrainedLayoutReference
    ) : (ConstrainScope) -> Unit {
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.width = Dimension.fillToConstraints
            constrainAs.linkTo(
                start = anchor.end,
                top = constrainAs.parent.top,
                end = constrainAs.parent.end,
                bottom = other.top
            )
        }
    }
