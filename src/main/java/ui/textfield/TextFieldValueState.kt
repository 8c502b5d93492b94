/*
 * Holds a TextFieldValue and a changed flag as Compose state; updateValue is the only writer and
 * sets both, and the companion saver lets rememberSaveable persist the value.
 */
package ui.textfield

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldValueState(initialValue: TextFieldValue,
                          private val validate: (String) -> Boolean) {

    var value: TextFieldValue by mutableStateOf(initialValue)
        private set

    var changed: Boolean by mutableStateOf(false)
        private set

    fun updateValue(newValue: TextFieldValue) {
        value = newValue
        // A new value marks the field as changed.
        changed = true
    }

    companion object {
        /**
         * Only value is saved, so a restored state has changed set to false; a null restore yields
         * an empty TextFieldValue.
         */
        fun saver(
            validate: (String) -> Boolean
        ): Saver<TextFieldValueState, Any> = Saver(
            save = { with(TextFieldValue.Saver) { save(it.value) } },
            restore = { TextFieldValueState(TextFieldValue.Saver.restore(it) ?: TextFieldValue(), validate) }
        )
    }
}
