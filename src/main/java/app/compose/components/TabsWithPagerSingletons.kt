package app.compose.components

import androidx.compose.runtime.Composable

/**
 * Holds a lambda that draws nothing, for use as empty composable content.
 */
object TabsWithPagerSingletons {
  // Composable content that draws nothing
  val lambda1: @Composable () -> Unit = {}
}
