/*
 * Provides three form field composables that share one look: a lowercase title above a rounded
 * field box drawn with the app theme. The editable overload keeps no text of its own: it shows
 * `state.value` and reports edits through `onValueChange`, so the caller must write accepted
 * values back into the state. It also requests focus and opens the keyboard when asked, scrolls
 * itself into view on focus, and filters decimal input. The read-only overload draws an icon and
 * text in a clickable row, and the last overload only renames parameters and forwards them to it.
 */
package app.form

import app.theme.AppShapes
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.AppSpacing as Dimens
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.textfield.StringTextState
import ui.textfield.TextFieldValueState

/**
 * Text field with a lowercase title above it.
 *
 * When the field gains focus it is brought into view after a short delay, so that the
 * keyboard does not cover it. With a decimal keyboard only numbers are accepted and
 * commas are turned into dots.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun FormTextField(
    modifier: Modifier = Modifier,
    title: String,
    state: TextFieldValueState,
    placeholder: String = "",
    singleLine: Boolean = true,
    minLines: Int = 1,
    autoFocus: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (TextFieldValue) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // The key is a remembered object that never changes, so this runs once each time the field
    // enters composition. The keyboard is shown 100 ms after focus is requested, and only when
    // `autoFocus` is set.
    LaunchedEffect(key1 = focusRequester) {
        if (autoFocus) {
            focusRequester.requestFocus()
            delay(100L)
            softwareKeyboardController?.show()
        }
    }

    // Coroutines launched here are cancelled when the field leaves composition, which also cancels
    // any pending delayed scroll.
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Accepts an optional minus sign, digits, and at most one comma or dot followed by more
    // digits. For example, "-3,5", "12." and "" match, but "3.5.1" and "1e3" do not.
    val regex = remember { "^-?\\d*([.,]\\d*)?$".toRegex() }
    // Does nothing unless the field is focused; otherwise it waits `delayMillis` and then asks the
    // enclosing scrollable parents to show this field.
    val bringIntoView: (FocusState, Long) -> Unit = { focusState, delayMillis ->
        if (focusState.isFocused) {
            scope.launch {
                delay(delayMillis)
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val titleShouldBeLowerCase = title.lowercase()
        Text(
            text = titleShouldBeLowerCase,
            color = AppTheme.colors.text,
            style = AppTypography.label,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(horizontal = Dimens.padding)
                .padding(bottom = Dimens.titleSpacing),
        )
        BasicTextField(
            value = state.value,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusEvent {
                    // Asks for an immediate scroll on every focus event, including the one sent
                    // when the modifier is first attached.
                    bringIntoView(it, 0L)
                }
                .onFocusChanged {
                    // Fires only when the focus state actually changes, so gaining focus causes a
                    // second scroll request 300 ms after the immediate one.
                    bringIntoView(it, 300L)
                }
                .background(AppTheme.colors.fieldBackground, AppShapes.field)
                .padding(Dimens.padding),
            onValueChange = {
                if (keyboardOptions.keyboardType == KeyboardType.Decimal) {
                    if (it.text.matches(regex)) {
                        // Input that fails the regex is never forwarded, so the field keeps
                        // showing the previous state value. Accepted input has its comma turned
                        // into a dot; for example, "3,5" is reported as "3.5".
                        onValueChange(it.copy(text = it.text.replace(",", ".").trim()))
                    }
                } else {
                    // Any other keyboard type passes every edit through unchanged, including its
                    // selection and composition.
                    onValueChange(it)
                }
            },
            singleLine = singleLine,
            minLines = minLines,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            textStyle = AppTypography.body.copy(color = AppTheme.colors.text),
            cursorBrush = SolidColor(AppTheme.colors.cursor),
            decorationBox = {
                it()
                if (state.changed || state.value.text.isEmpty()) {
                    // When the text is empty this shows `placeholder` instead. Because the branch
                    // runs only if the text is changed or empty, an unchanged field shows the hint
                    // colour only while empty.
                    val placeHolder = state.value.text.ifEmpty { placeholder }
                    Text(
                        text = placeHolder,
                        color = if (state.changed) {
                            // A changed state draws this overlay in the accent colour on top of
                            // the inner field, whether it shows the text or the placeholder.
                            AppTheme.colors.accent
                        } else {
                            AppTheme.colors.hint
                        },
                        style = AppTypography.body,
                    )
                }
            },
        )
    }
}

/**
 * A read-only field with a title above it and an icon before its text, that reacts to a click
 * only (for values picked elsewhere, such as dates or members). An empty text shows the
 * placeholder.
 */
@Composable
fun FormTextField(
    label: String,
    state: StringTextState,
    placeholder: String,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = label.lowercase(),
            color = AppTheme.colors.text,
            style = AppTypography.label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.padding)
                .padding(bottom = Dimens.titleSpacing),
        )
        // `clickable` comes before `background` and `padding`, so the whole row reacts to a tap,
        // padding included.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .background(AppTheme.colors.fieldBackground, AppShapes.field)
                .padding(Dimens.padding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description means accessibility services skip the icon and read only
            // the text beside it.
            Icon(painterResource(iconRes), contentDescription = null, tint = AppTheme.colors.onSurface)
            Spacer(Modifier.width(Dimens.iconPadding))
            // An empty value shows the placeholder in the hint colour; any other value uses the
            // normal text colour.
            Text(
                text = state.value.ifEmpty { placeholder },
                color = if (state.value.isEmpty()) AppTheme.colors.hint else AppTheme.colors.text,
                style = AppTypography.body,
            )
        }
    }
}

/**
 * Forwards its arguments unchanged to the icon overload. Because `onClick` comes last here,
 * callers can pass it as a trailing lambda.
 */
@Composable
fun FormTextField(
    textFieldLabel: String,
    actualTextState: StringTextState,
    helperText: String,
    drawableLeftResId: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = FormTextField(label = textFieldLabel, state = actualTextState, placeholder = helperText, iconRes = drawableLeftResId, onClick = onClick, modifier = modifier)
