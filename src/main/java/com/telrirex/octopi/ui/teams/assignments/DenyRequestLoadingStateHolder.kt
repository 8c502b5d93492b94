/*
 * Each call returns a fresh mutable Boolean state that starts false.
 */
package com.telrirex.octopi.ui.teams.assignments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DenyRequestLoadingStateHolder : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
