/*
 * Holds a fixed composable lambda that draws the filter drawable as an icon, so active-filter rows
 * can reuse one icon slot.
 */
package app.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.telrirex.octopi.R
import app.theme.AppSpacing
import app.theme.LocalAppColorScheme as LocalAppColors

object ActiveFiltersRowContent {
    /**
     * The icon is sized by AppSpacing.iconSize() and tinted with the theme's onSurface color; it
     * has no content description.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.ic_filter),
            contentDescription = null,
            modifier = Modifier.size(AppSpacing.iconSize()),
            tint = LocalAppColors.current.onSurface
        )
    }
}
