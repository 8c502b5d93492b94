/*
 * Measures laid-out text and builds StaticLayouts: computeBounds fills a caller's RectF from
 * widestLineWidth and the layout height, and createStaticLayout wraps StaticLayout.Builder with
 * defaults.
 */
package app.text

import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

fun Layout.computeBounds(outBounds: RectF): RectF {
    outBounds.left = 0f
    outBounds.top = 0f

    // The right edge is the widest line, not the layout width.
    outBounds.right = widestLineWidth()
    outBounds.bottom = height.toFloat()
    return outBounds
}

/**
 * Takes the largest getLineWidth over all lines; maxOf throws NoSuchElementException when
 * lineCount is 0.
 */
fun Layout.widestLineWidth(): Float {
    return (0 until lineCount)
        .maxOf {
            getLineWidth(it)
        }
}

fun createStaticLayout(
    source: CharSequence,
    paint: TextPaint,
    width: Int,
    maxLines: Int = Int.MAX_VALUE,
    startIndex: Int = 0,
    endIndex: Int = source.length,
    spacingMultiplication: Float = 1f,
    spacingAddition: Float = 0f,
    includePadding: Boolean = true,
    ellipsize: TextUtils.TruncateAt? = null,
    ellipsizedWidth: Int = width,
    align: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
): StaticLayout {
    return StaticLayout.Builder.obtain(source, startIndex, endIndex, paint, width)
        .setAlignment(align)
        .setLineSpacing(spacingAddition, spacingMultiplication)
        .setIncludePad(includePadding)
        .setEllipsize(ellipsize)
        .setEllipsizedWidth(ellipsizedWidth)
        .setMaxLines(maxLines)
        .build()
}
