/*
 * Places an element beneath the reference passed as end, with a small gap, held between the
 * anchor's start and other's start and above last's top; a horizontal bias of zero keeps it flush
 * with the anchor's start rather than centred.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import app.theme.AppSpacing

internal class ConstrainBelowSubtitle(
        private val anchor: ConstrainedLayoutReference,
        private val other: ConstrainedLayoutReference,
        private val end: ConstrainedLayoutReference,
        private val last: ConstrainedLayoutReference
    ) : (ConstrainScope) -> Unit {
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.linkTo(
                start = anchor.start,
                top = end.bottom,
                end = other.start,
                bottom = last.top,
                topMargin = AppSpacing.small,
                horizontalBias = 0.0f
            )
        }
    }
