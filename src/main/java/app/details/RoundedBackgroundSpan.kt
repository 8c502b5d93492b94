/*
 * Draws its text as a pill. getSize reserves the text width plus padding on both sides. draw
 * paints a rounded rectangle of backgroundColor across that width, then the text in textColor,
 * inset by the left padding.
 */
package app.details

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.support.ViewUtils

class RoundedBackgroundSpan(private val backgroundColor: Int, private val textColor: Int) : ReplacementSpan() {

    /**
     * Defaults are converted from dp once, at construction; the setters store their argument as
     * given, so they take pixels.
     */
    private var topOffset = ViewUtils.dpToPx(2)
    private var bottomOffset = ViewUtils.dpToPx(0)
    private var horizontalPadding = ViewUtils.dpToPx(6)
    private var cornerRadius = ViewUtils.dpToPx(16)

    fun setBottomOffset(bottomOffset: Int) {
        this.bottomOffset = bottomOffset
    }

    fun setTopOffset(topOffset: Int) {
        this.topOffset = topOffset
    }

    fun setHorizontalPadding(horizontalPadding: Int) {
        this.horizontalPadding = horizontalPadding
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // First draw the background rounded rectangle
        paint.color = backgroundColor
        val textWidth = paint.measureText(text, start, end)
        // Offsets move only the top and bottom edges of the box, not the text baseline y. For
        // example, with 12 px padding and 50 px of text, the box spans x to x+74 and the text
        // starts at x+12.
        val rect = RectF(
            x, top.toFloat() + topOffset,
            x + textWidth + horizontalPadding * 2, bottom.toFloat() - bottomOffset
        )
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        // Then draw the text on top of the background
        paint.color = textColor
        // Leaves the shared paint set to textColor.
        canvas.drawText(text ?: "", start, end, x + horizontalPadding, y.toFloat(), paint)
    }

    /**
     * Returns the same width that draw fills; fm is not changed, so the span never alters line
     * height.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Take padding in the size calculation
        return (horizontalPadding + paint.measureText(text, start, end) + horizontalPadding).toInt()
    }
}
