/*
 * Shows a vertical radio group in which tapping a row selects its option and reports that option's
 * index through onSelected. The chosen option string lives in remembered state and is seeded from
 * initialIndex only on first composition, so later changes to initialIndex do not move the
 * selection.
 */
package app.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.theme.AppTypography
import app.theme.AppSpacing as Dimens
import app.theme.LocalAppColorScheme as LocalAppColors

/**
 * Renders a column of selectable rows, each with a text and a radio button.
 *
 * @param options The list of string options to display.
 * @param initialIndex The index of the initially selected option (default is 0).
 * @param onSelected Callback invoked with the index of the selected option.
 */
@Composable
fun RadioButtonGroup(
    options: List<String>,
    indices: List<Int>? = null,
    initialIndex: Int = 0,
    onSelected: (Int) -> Unit
) {
    // An out-of-range initialIndex falls back to the first option, e.g. 5 with three options picks
    // options[0]; an empty options list makes first() throw.
    val selectedValue = remember {
        mutableStateOf(
            if (initialIndex in options.indices) options[initialIndex] else options.first()
        )
    }

    Column(modifier = Modifier.selectableGroup()) {
        // Rows match by string, so with options A, B, A both A rows show selected and clicking
        // either reports index 0.
        options.forEachIndexed { index, option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = selectedValue.value == option,
                        role = Role.RadioButton,
                        onClick = {
                            selectedValue.value = option
                            onSelected(options.indexOf(selectedValue.value))
                        }
                    )
                    .padding(Dimens.rowPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // iconRes is taken from indices by position; null indices or a shorter list passes
                // null.
                AppText(
                    text = option,
                    modifier = Modifier.weight(1f),
                    color = LocalAppColors.current.primary,
                    style = AppTypography.body,
                    iconRes = indices?.getOrNull(index)
                )
                // A null onClick leaves taps to the Row, so the button only mirrors the selection.
                RadioButton(
                    selected = selectedValue.value == option,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        unselectedColor = LocalAppColors.current.primary
                    )
                )
            }
        }
    }
}
