package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Wraps a Material scheme and adds app-specific roles it has no slot for.
 */
data class AppColorScheme(
    val material: ColorScheme,
    val secondaryText: Color,
    val placeholderText: Color,
    val popupBackground: Color,
    val floatingBackground: Color,
    val selectedHighlight: Color,
    val backgroundOnSurface: Color,
    val divider: Color,
) {
    // Shortcuts to colors of the wrapped Material color scheme
    val primary: Color get() = material.primary
    val surface: Color get() = material.surface
    val onSurface: Color get() = material.onSurface
    val onPrimary: Color get() = material.onPrimary
    /**
     * Accent reads the Material background slot, not a separate color.
     */
    val accent: Color get() = material.background
    val secondary: Color get() = material.secondary
    val error: Color get() = material.error

    /**
     * Empty companion lets extensions hang shared schemes off AppColorScheme.
     */
    companion object
}
