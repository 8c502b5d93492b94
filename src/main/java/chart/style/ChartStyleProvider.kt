package chart.style

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import chart.colors.ChartColors

public object ChartStyleProvider {
    /**
     * Provides the current [ChartStyle] or, if it is `null` and thus hasn’t been customized, the default [ChartStyle].
     */
    public val current: ChartStyle
        /**
         * Falls back to the theme-based default when no style has been provided.
         */
        @Composable get() =
            defaultStyle.current ?: default

    /**
     * The default [ChartStyle], which is applied when a customized [ChartStyle] hasn’t been provided.
     */
    public val default: ChartStyle
        @Composable get() {
            val isDarkTheme = isSystemInDarkTheme()
            // Keyed on the theme so the style is rebuilt only when dark mode flips, not on every
            // recomposition.
            return remember(isDarkTheme) {
                ChartStyle.fromColors(if (isDarkTheme) ChartColors.Dark else ChartColors.Light)
            }
        }

    /**
     * Starts as null so that `current` can tell an uncustomized style apart from a provided one.
     */
    private val defaultStyle: ProvidableCompositionLocal<ChartStyle?> = compositionLocalOf { null }

    /**
     * Provides a customized [ChartStyle] for a composition subtree.
     */
    public infix fun provides(chartStyle: ChartStyle): ProvidedValue<ChartStyle?> =
        defaultStyle provides chartStyle
}
