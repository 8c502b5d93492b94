package com.telrirex.octopi.ui.teams.assignments

import J.MutableState
import J.mutableStateOf

/**
 * Accept starts idle; set true while the answer is being sent and reset by the completion
 * callback.
 */
internal object AcceptRequestLoadingStateHolder : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
