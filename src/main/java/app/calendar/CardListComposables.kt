/*
 * Holds one row-scoped composable showing the localized unassign-card text, for use as a button's
 * content slot.
 */
package app.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telrirex.octopi.R

internal object CardListComposables {

    val cardListButtonComposable: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.unassign_card))
    }
}
