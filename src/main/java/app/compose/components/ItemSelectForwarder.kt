package app.compose.components

/** Passes selection events through to the supplied callback. */
internal class ItemSelectForwarder(
    private val onItemSelected: (FilterItem) -> Unit,
) : (FilterItem) -> Unit {
  override fun invoke(item: FilterItem) {
    // Passes the item along unchanged; it adds no filtering or state of its own.
    onItemSelected(item)
  }
}
