/*
 * Draws the item at a lazy-list index as a multi-select ListItem, marked selected when the
 * selected list holds an equal item.
 */
package app.compose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Renders each item with [ListItem]. */
class FilterItemsRenderer(
    private val items: List<FilterItem>,
    private val selected: List<FilterItem>,
    private val onItemClick: (FilterItem) -> Unit,
    private val changed: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val item = items[index]
    val isSelected = selected.contains(item)
    // Keyed on onItemClick, so the wrapper lambda keeps its identity across recompositions until
    // the callback itself changes.
    val onClick = remember(onItemClick) { { clicked: FilterItem -> onItemClick(clicked) } }
    ListItem(
        item = item,
        isSelected = isSelected,
        isMultiSelect = true,
        onClick = onClick,
    )
  }
}
