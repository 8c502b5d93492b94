package app.compose.components

/** Content type mapper that gives every item a null content type. */
class NullItemMapper : (Any?) -> Any? {
  /**
   * Ignores the item, so every item lands in one shared content type bucket.
   */
  override fun invoke(item: Any?): Nothing? = null
}
