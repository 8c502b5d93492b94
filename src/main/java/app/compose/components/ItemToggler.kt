package app.compose.components

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Toggles the selection state of a FilterItem. */
internal class ItemToggler(private val selected: SnapshotStateList<FilterItem>) :
    (FilterItem) -> Unit {
  override fun invoke(item: FilterItem) {
    // remove returns false when absent, so one call either deselects or appends; duplicates never
    // accumulate.
    if (!selected.remove(item)) selected.add(item)
  }
}
