/*
 * Places an element just below the anchor with a small gap, spanning from the anchor's start to
 * the parent's end and bounded below by other's top; a horizontal bias of zero left-aligns it with
 * the anchor.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import app.theme.AppSpacing

internal class ConstrainBelowTitle(
        private val anchor: ConstrainedLayoutReference,
        private val other: ConstrainedLayoutReference
    ) : (ConstrainScope) -> Unit {
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.linkTo(
                start = anchor.start,
                top = anchor.bottom,
                end = constrainAs.parent.end,
                bottom = other.top,
                topMargin = AppSpacing.small,
                horizontalBias = 0.0f
            )
        }
    }
