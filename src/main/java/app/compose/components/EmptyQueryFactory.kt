package app.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates a query state holding an empty string. */
internal class EmptyQueryFactory : () -> MutableState<String> {
  /**
   * Each call returns a new state, so callers never share one instance.
   */
  override fun invoke(): MutableState<String> = mutableStateOf("")
}
