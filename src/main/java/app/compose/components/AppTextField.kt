/*
 * Wraps BasicTextField with optional focus on first show, a themed cursor and a placeholder. For
 * number keyboards it also filters and normalizes input: each edit is checked against a decimal
 * pattern before it reaches the caller's onValueChange. The caller owns the TextFieldValue state,
 * so a rejected edit just leaves the previous value on screen.
 */
package app.compose.components

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.AppTypography
import app.theme.LocalAppColorScheme as LocalAppColors

@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    textStyle: TextStyle = AppTypography.bodyLarge.copy(color = LocalAppColors.current.onSurface),
    placeholder: String = "",
    singleLine: Boolean = false,
    requestFocus: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (TextFieldValue) -> Unit
) {
    val focusRequester = remember { FocusRequester() }

    // The key is a remembered FocusRequester, so this effect runs only once when the field enters
    // composition; a later change of requestFocus to true does not move focus.
    LaunchedEffect(focusRequester) {
        if (requestFocus) focusRequester.requestFocus()
    }

    // Accepts an optional minus, digits and at most one dot or comma followed by digits. "-1,5"
    // and "" match; "1.2.3" and "1a" do not.
    val patternDouble = remember { """^-?\d*([.,]\d*)?$""".toRegex() }

    val color = LocalAppColors.current.cursor

    // Numeric input: only decimal numbers pass, with the comma separator normalized to a dot
    val handleValueChange: (TextFieldValue) -> Unit = { value ->
        if (keyboardOptions.keyboardType == KeyboardType.Number) {
            // A non-matching edit is dropped without calling onValueChange, so the field keeps its
            // last accepted text.
            if (value.text.matches(patternDouble)) {
                // The comma is turned into a dot, so "3,25" reaches the caller as "3.25".
                // Selection and composition are kept from the incoming value.
                onValueChange.invoke(value.copy(text = value.text.replace(",", ".").trim()))
            }
        } else {
            onValueChange.invoke(value)
        }
    }

    BasicTextField(
        value = value,
        onValueChange = handleValueChange,
        modifier = modifier.focusRequester(focusRequester),
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        cursorBrush = SolidColor(color),
        decorationBox = { innerTextField ->
            innerTextField()
            if (value.text.isEmpty()) {
                // This branch runs only while the text is empty, so the placeholder string is what
                // gets shown here.
                val placeholderText: String = value.text.ifEmpty { placeholder }
                // The placeholder uses bodyLarge with the placeholderText color rather than the
                // caller's textStyle.
                Text(
                    text = placeholderText,
                    color = LocalAppColors.current.placeholderText,
                    style = AppTypography.bodyLarge
                )
            }
        }
    )
}
