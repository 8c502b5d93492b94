package app.compose.components

import androidx.compose.runtime.Composable

/**
 * Holds a lambda that draws nothing, for use as empty composable content.
 */
object TabsWithPagerContent {
  // Composable content that draws nothing
  val emptyContent: @Composable () -> Unit = {}
}
