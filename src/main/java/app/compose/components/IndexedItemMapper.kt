package app.compose.components

/** Maps a list index to the content type that [mapper] gives the item at that index. */
class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
  /**
   * Throws IndexOutOfBoundsException when index is outside items; callers must pass indices of
   * this list.
   */
  override fun invoke(index: Int): Any? = mapper(items[index])
}
