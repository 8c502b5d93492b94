package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * One family of three fonts built from resource ids and weights.
 */
val appFontFamily: FontFamily = FontFamily(
    Font(2131296257),
    Font(2131296258, FontWeight.Medium),
    Font(2131296256, FontWeight.Bold)
)
