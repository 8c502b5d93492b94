/*
 * Holds a string and a changed flag as Compose snapshot state, so composables reading them
 * recompose when they change; both start from the constructor and can be assigned only inside this
 * class.
 */
package ui.textfield

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class StringTextState(initialValue: String, private val validate: (String) -> Boolean = AcceptAllValidator) {

    var value: String by mutableStateOf(
        initialValue
    )
        private set

    var changed: Boolean by mutableStateOf(
        false
    )
        private set

    companion object {
        /**
         * A validator that allows all values.
         *
         * Default value for a text state.
         */
        private object AcceptAllValidator : Function1<String, Boolean> {
            override fun invoke(p1: String): Boolean = true
        }
    }
}
