/*
 * Holds a filter icon for search fields, tinted with the theme's onSurface color.
 */
package app.compose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.telrirex.octopi.R
import app.theme.LocalAppColorScheme as LocalAppColors

object SearchTextFieldContent {
    /**
     * Uses painterResource and sets no size modifier, so the Icon's default size applies here.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_filter),
            contentDescription = null,
            tint = LocalAppColors.current.onSurface
        )
    }
}
