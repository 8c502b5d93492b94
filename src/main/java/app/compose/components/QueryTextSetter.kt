/*
 * Passes only the text of each text-field change to writeSingleSearchText on the query state,
 * dropping cursor and selection.
 */
package app.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** Updates the query state when text changes. */
internal class QueryTextSetter(private val query: MutableState<String>) : (TextFieldValue) -> Unit {
  override fun invoke(textFieldValue: TextFieldValue) {
    query.writeSingleSearchText(textFieldValue.text)
  }
}
