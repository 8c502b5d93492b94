/*
 * Draws the option at a lazy-list index as a single-select ListItem whose clicks go to onSelected.
 */
package app.compose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Renders each item as a [ListItem] and forwards clicks to [onSelected]. */
class OptionItemsRenderer(
    private val items: List<FilterItem>,
    private val onSelected: (FilterItem) -> Unit,
    private val changed: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val item = items[index]
    // Remembered with onSelected as key, so a new wrapper is built only when that callback
    // changes.
    val onClick = remember(onSelected) { { clicked: FilterItem -> onSelected(clicked) } }
    ListItem(
        item = item,
        onClick = onClick,
    )
  }
}
