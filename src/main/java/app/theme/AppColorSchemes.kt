/*
 * Builds light and dark Material color schemes from ColorPalette entries and wraps each one in an
 * AppColorScheme with the app's extra roles. It also declares the static composition local through
 * which screens read the active AppColorScheme. Only the light set is public; the dark set is
 * private to this file.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf

// Must be provided by AppTheme before it is read
val LocalAppColorScheme = staticCompositionLocalOf<AppColorScheme> { error("No AppColorScheme provided") }

// Define a light color scheme for the app
private val lightMaterialScheme: ColorScheme = lightColorScheme(
    primary = ColorPalette.color13,
    onPrimary = ColorPalette.color12,
    secondary = ColorPalette.color15,
    background = ColorPalette.color11,
    surface = ColorPalette.color12,
    onSurface = ColorPalette.color2,
    error = ColorPalette.color16,
)

/**
 * Keeps the light primary, onPrimary, secondary and error colors, but uses dark greys for
 * background and surface and white for onSurface.
 */
private val darkMaterialScheme: ColorScheme = darkColorScheme(
    primary = ColorPalette.color13,
    onPrimary = ColorPalette.color12,
    secondary = ColorPalette.color15,
    background = ColorPalette.color2,
    surface = ColorPalette.color1,
    onSurface = ColorPalette.color12,
    error = ColorPalette.color16,
)

/**
 * popupBackground, floatingBackground and selectedHighlight are read from the Material scheme, so
 * changing its surface or secondary also changes them.
 */
val lightAppColors = AppColorScheme(
    material = lightMaterialScheme,
    secondaryText = ColorPalette.color6,
    placeholderText = ColorPalette.color7,
    popupBackground = lightMaterialScheme.surface,
    floatingBackground = lightMaterialScheme.surface,
    selectedHighlight = lightMaterialScheme.secondary,
    backgroundOnSurface = ColorPalette.color10,
    divider = ColorPalette.color9
)

/**
 * floatingBackground and selectedHighlight share color3, and popupBackground follows the dark
 * Material background.
 */
private val darkAppColors: AppColorScheme = AppColorScheme(
    material = darkMaterialScheme,
    secondaryText = ColorPalette.color8,
    placeholderText = ColorPalette.color7,
    popupBackground = darkMaterialScheme.background,
    floatingBackground = ColorPalette.color3,
    selectedHighlight = ColorPalette.color3,
    backgroundOnSurface = ColorPalette.color5,
    divider = ColorPalette.color4
)
