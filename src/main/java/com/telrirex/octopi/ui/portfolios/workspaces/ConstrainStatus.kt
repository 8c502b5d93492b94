/*
 * Places a status element a medium gap beneath the reference passed as end, bounded by the
 * anchor's start, other's start and the parent's bottom, with no start margin. The default centre
 * bias puts a narrower element midway between anchor and other. It is Gone when label is null.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

import app.theme.AppSpacing

internal class ConstrainStatus(
        private val anchor: ConstrainedLayoutReference,
        private val other: ConstrainedLayoutReference,
        private val end: ConstrainedLayoutReference,
        private val label: String?
    ) : (ConstrainScope) -> Unit {
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.linkTo(
                start = anchor.start,
                top = end.bottom,
                end = other.start,
                bottom = constrainAs.parent.bottom,
                startMargin = 0.dp,
                topMargin = AppSpacing.medium
            )
            constrainAs.visibility = if (label != null) Visibility.Visible else Visibility.Gone
        }
    }
