/*
 * Declares one font family from three bundled font resources: regular at the default weight, plus
 * medium and bold.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.telrirex.octopi.R

val appFontFamily: FontFamily = FontFamily(
    Font(R.font.font_regular),
    Font(R.font.font_medium, FontWeight.Medium),
    Font(R.font.font_bold, FontWeight.Bold)
)
