package app.compose.components

/** Content type mapper that gives every option a null content type. */
class NullOptionMapper : (Any?) -> Any? {
  /**
   * Ignores the option, so all options share one content type bucket.
   */
  override fun invoke(item: Any?): Nothing? = null
}
