/*
 * Supplies the two button labels for the set-dates sheet, one for removing dates and one for
 * saving. Both use the theme's button text style.
 */
package app.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography as ThemeTextStyles
import com.telrirex.octopi.R

internal object SetDatesSheetComposables {

    val setDatesSheetButtonComposable: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.main_calendar_remove_dates_button), style = ThemeTextStyles.button)
    }

    /**
     * Saving has the same styling as removal, so only the string resource differs.
     */
    val setDatesSheetSecondButtonComposable: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.main_calendar_save_button), style = ThemeTextStyles.button)
    }
}
