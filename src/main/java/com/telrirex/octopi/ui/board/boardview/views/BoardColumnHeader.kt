/*
 * Draws a column header: a white strip with a stroke line along its bottom, a single-line title
 * with the column name and card count, and a bounce icon on the right that switches to a warning
 * variant when isOverLimit is set. measure() builds titleLayout, and onDraw reads it, so measure()
 * has to run before the first draw. A tap on the icon strip asks the drag handler to scroll to
 * this column.
 */
package com.telrirex.octopi.ui.board.boardview.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.graphics.withTranslation
import com.telrirex.octopi.R
import com.telrirex.octopi.data.BoardColumn
import utils.DensityUtils
import utils.ResourceUtils
import e5.SizeUtils
import kotlin.math.max

class BoardColumnHeader(val column: BoardColumn, val cardCount: Int) : BoardViewStyle() {
    /**
     * Both icons use the same size and tint, so the icon position computed from normalIcon also
     * fits overLimitIcon.
     */
    private val normalIcon =
        ResourceUtils.getBitmap(R.drawable.ic_column_bounce, ResourceUtils.getDimension(R.dimen.icon_small), ResourceUtils.getColor(R.color.icon_light_orange))
    private val overLimitIcon =
        ResourceUtils.getBitmap(R.drawable.ic_column_bounce_warning, ResourceUtils.getDimension(R.dimen.icon_small), ResourceUtils.getColor(R.color.icon_light_orange))
    lateinit var titleLayout: StaticLayout
    var isOverLimit = false

    init {
        padding.left = ResourceUtils.getDimension(R.dimen.spacing_8).toFloat()
        padding.right = padding.left
    }


    override fun onDraw(canvas: Canvas) {
        paint.color = Color.WHITE
        canvas.drawRect(0F, 0F, width, height, paint)
        paint.color = strokeColor
        // The stroke covers the bottom 1dp. It is drawn from 0,0 because dispatchDraw has already
        // translated the canvas to the item's corner.
        canvas.drawRect(0f, height - SizeUtils.dpToPx(1), width, height, paint)

        canvas.withTranslation(
            padding.left,
            DensityUtils.half(this.height) - SizeUtils.half(titleLayout.height)
        ) {
            if (!isOverLimit) {
                titleLayout.draw(this)
            }
        }

        val iconX = width - normalIcon.width - padding.right
        val iconY = DensityUtils.half(this.height) - SizeUtils.half(normalIcon.height)
        val bmp: Bitmap = if (isOverLimit) overLimitIcon else normalIcon

        canvas.drawBitmap(bmp, iconX, iconY, null)

    }

    override fun onMoved(left: Float, top: Float) {

    }

    override fun measure() {
        // For example, a column To Do with 3 cards and a limit of 5 gives To Do (3/5), and without
        // a limit it gives To Do (3).
        val title = if (column.wipLimit != null) {
            "${column.name} (${cardCount}/${column.wipLimit})"
        } else {
            "${column.name} ($cardCount)"
        }
        // Use the warning paint only when the column holds more cards than its WIP limit
        val style: TextPaint =
            if (cardCount > (column.wipLimit ?: Int.MAX_VALUE)) detailPaint else smallTitlePaint
        // A null limit is compared against Int.MAX_VALUE, so the alternate paint is never picked
        // for unlimited columns. The text width leaves room for the icon and both paddings and is
        // clamped at 0: scale 300, icon 48 and paddings 8+8 give 236.
        titleLayout = StaticLayout.Builder
            .obtain(
                title,
                0,
                title.length,
                style,
                max(0, (scale - normalIcon.width - padding.horizontal).toInt())
            )
            .setMaxLines(1)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setIncludePad(false)
            .build()



        // When over the limit, the header shrinks to the icon plus padding, which matches onDraw
        // skipping the title in that state.
        measuredWidth = if (isOverLimit) {
            normalIcon.width + padding.horizontal
        } else {
            scale
        }

        measuredHeight = DensityUtils.dpToPx(50F)

    }

    override fun onTap(x: Float, y: Float): Boolean {
        val clickRect = RectF(this.displayBounds)
        // Only the right strip reacts to taps. It is the icon width plus twice the right padding
        // wide, and taps anywhere else return false.
        clickRect.left = displayBounds.right - overLimitIcon.width - padding.right * 2

        if (clickRect.contains(x, y)) {
            dragHandler?.scrollToColumn(this)
            return true
        }
        return false

    }

}
