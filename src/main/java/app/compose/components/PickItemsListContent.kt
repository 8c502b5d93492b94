/*
 * Holds a reusable row-scoped button label that shows the localized "close" string in the
 * labelLarge style.
 */
package app.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telrirex.octopi.R
import app.theme.AppTypography

object PickItemsListContent {
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.close),
            style = AppTypography.labelLarge
        )
    }
}
