/*
 * Provides lightAppColors through LocalAppColorScheme around a MaterialTheme built from the same
 * object's Material scheme, so content can read both.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalAppColorScheme provides lightAppColors,
    ) {
        MaterialTheme(
            colorScheme = lightAppColors.material,
            content = content
        )
    }
}
