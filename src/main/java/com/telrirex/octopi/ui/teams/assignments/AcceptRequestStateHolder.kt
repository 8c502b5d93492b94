package com.telrirex.octopi.ui.teams.assignments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.compose.components.FilterItem

// Initial state for the selected member; nothing is selected at first.
internal object AcceptRequestStateHolder : () -> MutableState<FilterItem?> {
    /**
     * Returns a fresh state each call, so every caller gets its own selection rather than a shared
     * one.
     */
    override fun invoke() = mutableStateOf<FilterItem?>(null)
}
