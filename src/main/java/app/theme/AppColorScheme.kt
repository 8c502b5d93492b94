/*
 * Wraps a Material ColorScheme together with the app's own extra roles, such as secondary text,
 * placeholder and divider colors. The getters below add no colors of their own. They forward
 * either to the wrapped scheme or to one of the constructor fields, so several screen-facing names
 * resolve to the same underlying color.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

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
     * accent is read from material.background, not from a separate accent role.
     */
    val accent: Color get() = material.background
    val secondary: Color get() = material.secondary
    val error: Color get() = material.error

    // The roles above and AppColorScheme's own, under the names the screens read them by
    val textSecondary: Color get() = secondaryText
    val text: Color get() = onSurface
    val onBackground: Color get() = onSurface
    val hint: Color get() = placeholderText
    val background: Color get() = backgroundOnSurface
    /**
     * background and backgroundMain differ: the first is backgroundOnSurface and the second is the
     * Material background.
     */
    val backgroundMain: Color get() = material.background
    val surfaceVariant: Color get() = backgroundOnSurface
    val fieldBackground: Color get() = backgroundOnSurface
    val brandPrimary: Color get() = primary
    val linkPrimary: Color get() = primary
    val cursor: Color get() = primary
    val buttonBackground: Color get() = primary
    /**
     * onAccent resolves to primary, the same color as brandPrimary, cursor and buttonBackground.
     */
    val onAccent: Color get() = primary
    val iconRoundContrast: Color get() = popupBackground

    /**
     * The empty companion lets other code declare extension members on AppColorScheme.Companion.
     */
    companion object
}
