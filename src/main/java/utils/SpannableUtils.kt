package utils

import androidx.compose.ui.text.AnnotatedString
import util.toAnnotatedString as convert

/** Spanned text for Compose, for callers that name it through an object. */
object SpannableUtils {

    @JvmStatic
    fun toAnnotatedString(text: CharSequence): AnnotatedString = text.convert()
}
