package app.compose.components

/** Maps a list index to the content type that [mapper] gives the option at that index. */
class IndexedOptionMapper(
    private val mapper: (Any?) -> Any?,
    private val options: List<Any?>,
) : (Int) -> Any? {
  /**
   * Throws IndexOutOfBoundsException when index is outside options; callers must pass indices of
   * this list.
   */
  override fun invoke(index: Int): Any? = mapper(options[index])
}
