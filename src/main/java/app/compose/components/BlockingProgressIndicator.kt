/*
 * Shows a progress indicator over the full available area, using a Box with a disabled clickable
 * modifier.
 */
package app.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppSpacing

@Composable
fun BlockingProgressIndicator() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = false) {},
        contentAlignment = Alignment.Center
    ) {
        // The align(TopCenter) on this child overrides the Box's centered content alignment, so
        // the indicator sits at the top, padded down by one spacing unit.
        AppProgressIndicator(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = AppSpacing.spacing()),
            true
        )
    }
}
