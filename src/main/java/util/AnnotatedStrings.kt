package util

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** The text for Compose, keeping its colour and bold or italic spans. */
fun CharSequence.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder(toString())
    if (this is Spanned) {
        getSpans(0, length, Any::class.java).forEach { span ->
            val style = when (span) {
                is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
                is StyleSpan -> SpanStyle(
                    fontWeight = if (span.style and Typeface.BOLD != 0) FontWeight.Bold else null,
                    fontStyle = if (span.style and Typeface.ITALIC != 0) FontStyle.Italic else null
                )
                else -> null
            }
            if (style != null) builder.addStyle(style, getSpanStart(span), getSpanEnd(span))
        }
    }
    return builder.toAnnotatedString()
}
