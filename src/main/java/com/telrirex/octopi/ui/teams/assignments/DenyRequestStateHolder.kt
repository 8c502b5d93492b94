package com.telrirex.octopi.ui.teams.assignments

import J.MutableState
import J.mutableStateOf

/**
 * Yields a new false state on each call, so no value is shared between callers.
 */
internal object DenyRequestStateHolder : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
