/*
 * Holds one composable lambda that draws the create-post drawable at the theme's small image size.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import com.telrirex.octopi.R

/**
 * The icon of CreatePost's user-picker button (CreatePost.kt:88), as one shared composable.
 */
object CreatePostContent {
    /**
     * The null content description marks the icon as decorative for accessibility services.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_create_post),
            null,
            Modifier.size(AppTheme.imageViewSizeSmall)
        )
    }
}
