/*
 * Every call produces a new observable Boolean, false at first.
 */
package com.telrirex.octopi.ui.teams.assignments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DenyRequestStateHolder : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
