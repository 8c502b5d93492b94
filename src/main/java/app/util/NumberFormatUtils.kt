package app.util

import java.text.DecimalFormat

/** Formats numbers for display with a DecimalFormat pattern such as "#,###.##". */
object NumberFormatUtils {
    @JvmStatic
    fun format(value: Double, pattern: String): String = DecimalFormat(pattern).format(value)
}
