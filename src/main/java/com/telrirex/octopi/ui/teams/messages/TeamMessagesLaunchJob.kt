/*
 * Suspending job that moves the list to the first item with no offset and no animation.
 */
package com.telrirex.octopi.ui.teams.messages

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class TeamMessagesLaunchJob(private val listState: LazyListState) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    listState.scrollToItem(0, 0)
  }
}
