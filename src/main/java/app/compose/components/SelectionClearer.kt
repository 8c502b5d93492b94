/*
 * Empties the shared snapshot selection list, so composables reading it recompose with nothing
 * selected.
 */
package app.compose.components

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Clears the current selection list. */
internal class SelectionClearer(private val selected: SnapshotStateList<FilterItem>) : () -> Unit {
  override fun invoke() {
    selected.clear()
  }
}
