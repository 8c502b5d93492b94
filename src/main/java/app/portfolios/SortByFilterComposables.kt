/*
 * Supplies a RowScope lambda that draws the project string resource in the app's button
 * typography.
 */
package app.portfolios

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import com.telrirex.octopi.R

object SortByFilterComposables {

    // Content of the sort-by/filter text button
    val sortByFilterLambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.project),
            style = AppTypography.buttonStyle
        )
    }

}
