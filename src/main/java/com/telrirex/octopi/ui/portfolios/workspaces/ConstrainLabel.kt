/*
 * Stretches an element from a small gap after the anchor's end to other's end, centred vertically
 * on the anchor, like ConstrainEnd. It is shown only when label is non-null; otherwise Gone takes
 * it out of the layout, so a null label leaves no blank slot.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import app.theme.AppSpacing

internal class ConstrainLabel(
        private val anchor: ConstrainedLayoutReference,
        private val other: ConstrainedLayoutReference,
        private val label: String?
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
            constrainAs.visibility = if (label != null) Visibility.Visible else Visibility.Gone
        }
    }
