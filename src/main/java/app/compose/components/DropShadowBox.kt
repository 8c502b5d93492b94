/*
 * Draws a 3 dp full-width strip that fades from faint translucent black at the top to transparent
 * at the bottom. This gives a soft shadow under whatever sits above it, and callers position it
 * through modifier.
 */
package app.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DropShadowBox(modifier: Modifier = Modifier) {
  val shadowBrush = Brush.verticalGradient(0f to Color(0, 0, 0, 40), 1f to Color.Transparent)
  Box(
    modifier
      .height(3.dp)
      .fillMaxWidth()
      .background(shadowBrush)
  )
}
