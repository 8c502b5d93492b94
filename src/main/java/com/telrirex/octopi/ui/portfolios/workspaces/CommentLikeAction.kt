/*
 * Positions an element left of the anchor, spanning from the parent's start to a medium gap before
 * the anchor's start; a vertical bias of zero pins it to the parent's top instead of centring it.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import app.theme.AppSpacing

internal class CommentLikeAction(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.linkTo(
                start = constrainAs.parent.start,
                top = constrainAs.parent.top,
                end = anchor.start,
                bottom = constrainAs.parent.bottom,
                endMargin = AppSpacing.medium,
                verticalBias = 0.0f
            )
        }
    }
