/*
 * Creates a new observable Boolean flag, initially false, on every call.
 */
package com.telrirex.octopi.ui.teams.assignments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AcceptRequestLoadingStateHolder : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
