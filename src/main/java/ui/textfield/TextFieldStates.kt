package ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.input.TextFieldValue

private val notBlankValidator: (String) -> Boolean = NotBlankValidator

private object NotBlankValidator : Function1<String, Boolean> {
    /**
     * Rejects blank values.
     */
    override fun invoke(p1: String): Boolean = !p1.isBlank()
}

/**
 * The lookahead requires at least one digit; an optional leading minus, digits and an optional
 * fractional part follow. The escaped dot matches only a literal dot.
 */
val numberRegex = Regex("^(?=.*\\d)-?\\d*(\\.\\d*)?$")

private val numericValidator: (String) -> Boolean = NumericInputValidator

private object NumericInputValidator : Function1<String, Boolean> {
    /**
     * A value must pass both the blank check and the number pattern.
     */
    override fun invoke(p1: String): Boolean = !p1.isBlank() && numberRegex.matches(p1)
}

/**
 * Create and remember a [TextFieldValueState] with the given [initialValue].
 *
 * IMPORTANT: The remembered state will only be initialized using the initial value.
 * Any changes to the initial value will not take effect after this method's first invocation.
 */
@Composable
fun rememberTextFieldState(
    initialValue: TextFieldValue,
    validate: (String) -> Boolean = AcceptAllValidator
): TextFieldValueState =
    rememberSaveable(

        saver = TextFieldValueState.saver(
            validate = validate
        )
    ) {
        // Built only on first composition; after that, the state is restored through the saver.
        TextFieldValueState(
            initialValue = initialValue,
            validate = validate
        )
    }

/**
 * A validator that allows all values.
 *
 * Default value for a text state.
 */
private object AcceptAllValidator : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean = true
}
