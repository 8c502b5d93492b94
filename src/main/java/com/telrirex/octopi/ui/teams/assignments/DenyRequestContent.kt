/*
 * Renders the message field for a request answer as a full-width form text field. Each edit is
 * written back into the TextFieldValueState passed in, and the button classes read that kind of
 * state's text when sending an answer.
 */
package com.telrirex.octopi.ui.teams.assignments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.telrirex.octopi.R
import app.form.FormTextField as formTextField
import androidx.compose.ui.res.stringResource
import ui.textfield.TextFieldValueState
import app.theme.AppSpacing as AppDimens
import androidx.compose.foundation.layout.PaddingValues

internal class DenyRequestContent(
    private val state: TextFieldValueState
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The outer padding is applied first and the horizontal spacing second, so the field is
        // inset by both. The change handler is remembered per state, so recomposition reuses it.
        formTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .padding(horizontal = AppDimens.horizontalPadding),
            title = stringResource(R.string.Message),
            state = state,
            placeholder = stringResource(R.string.MessageWriteIgnore),
            false,
            5,
            onValueChange = remember(state) { { state.updateValue(it) } },
        )
    }
}
