/*
 * A shared text-layout callback whose invoke accepts a result and does nothing.
 */
package app.compose.components

import androidx.compose.ui.text.TextLayoutResult

internal object IgnoreTabEventA: (TextLayoutResult) -> Unit {
  override fun invoke(it: TextLayoutResult) { }
}
