/*
 * Stretches an element from a small gap after the anchor's end to other's end, because
 * fillToConstraints sets the width to the space between those links. Its top and bottom both link
 * to the anchor, so it is centred vertically on it.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import app.theme.AppSpacing

internal class ConstrainEnd(
        private val anchor: ConstrainedLayoutReference,
        private val other: ConstrainedLayoutReference
    ) : (ConstrainScope) -> Unit {
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.width = Dimension.fillToConstraints
            constrainAs.linkTo(
                start = anchor.end,
                top = anchor.top,
                end = other.end,
                bottom = anchor.bottom,
                startMargin = AppSpacing.small
            )
        }
    }
