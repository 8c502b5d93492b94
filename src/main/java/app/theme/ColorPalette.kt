/*
 * Holds the raw ARGB colors the theme schemes pick from: a grey ramp running from dark to white,
 * followed by a group of colored entries.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val color1 = Color(0xFF0D0D0D)
    val color2 = Color(0xFF222222)
    val color3 = Color(0xFF333333)
    val color4 = Color(0xFF444444)
    val color5 = Color(0xFF555555)
    val color6 = Color(0xFF707070)
    val color7 = Color(0xFF949494)
    val color8 = Color(0xFFCCCCCC)

    val color9 = Color(0xFFDDDDDD)
    val color10 = Color(0xFFEEEEEE)
    val color11 = Color(0xFFF5F5F5)
    val color12 = Color.White

    /**
     * color13 is primary in both schemes, color15 is secondary and color16 is error.
     */
    val color13 = Color(0xFF1B6BDD)
    val color14 = Color(0xFF4989E4)
    val color15 = Color(0xFFE8F0FC)
    val color16 = Color(0xFFF86363)
    val color17 = Color(0xFFF59B38)
    val color18 = Color(0xFF5BBE72)
}
