/*
 * Lays out one board column as a header layer and a vertical card stack placed at the same origin,
 * with the column header's width. When the column's isOverLimit flag is set, the card stack is
 * hidden and the height is fixed. In that state the header paints a tinted band with its title
 * turned sideways, using the title layout the last onMoved built. Vertical scrolling goes through
 * setTranslation, which clamps the offset in moveBy2, and drops into the column are handed to the
 * card stack.
 */
package app.board.swimlane

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import com.telrirex.octopi.ui.board.boardview.views.BoardColumnHeader
import com.telrirex.octopi.ui.board.boardview.views.BoardItem
import com.telrirex.octopi.ui.board.boardview.views.BoardViewStyle
import com.telrirex.octopi.ui.board.boardview.views.CanvasCardView
import utils.DensityUtils
import e5.SizeUtils
import kotlin.math.max
import kotlin.math.min

open class ColumnView(
    val column: BoardColumnHeader,
    val cards: List<CanvasCardView>
): StackedContainer() {

    /**
     * Header layer that ignores touches; its measure updates only label, so its size is set by
     * ColumnView.
     */
    inner class ColumnHeaderView : BoardViewStyle() {
        private var titleLayout: StaticLayout? = null

        init {
            touchable = false
        }

        override fun onDraw(canvas: Canvas) {
            // A null wipLimit means no limit, because no count exceeds Int.MAX_VALUE; for example,
            // a limit of 5 with 6 cards is over.
            val overLimit = column.cardCount > (column.column.wipLimit ?: Int.MAX_VALUE)
            // The full over-limit fill is drawn only while isOverLimit is off; with it on, the
            // translucent highlight below is used instead.
            if (!column.isOverLimit && overLimit) {
                paint.color = overLimitColor
                canvas.drawRect(.0f, 0f, width, height, paint)
            }

            if (column.isOverLimit) {
                paint.color = limitHighlightColor
                paint.alpha = 60
                canvas.drawRect(.0f, 0f, width, height, paint)

                titleLayout?.let {
                    canvas.save()
                    // Rotating by -90 degrees about the origin makes the text run upward, and
                    // shifting by the layout's negative width brings it back to positive y. The
                    // second offset is computed from the header width and the layout height and
                    // positions the line across the header.
                    canvas.rotate(-90f, 0f, 0f)
                    canvas.translate(
                        -it.width.toFloat(),
                        DensityUtils.half(width) - SizeUtils.half(it.height)
                    )
                    it.draw(canvas)
                    canvas.restore()
                }
            }
        }

        override fun onMoved(dx: Float, dy: Float) {
            // The layout is only built while isOverLimit holds, since only that state draws it. It
            // is rebuilt when the text changes or the header height no longer matches the layout
            // width.
            if (column.isOverLimit) {
                val text = column.titleLayout.text
                val overLimit = column.cardCount > (column.column.wipLimit ?: Int.MAX_VALUE)
                val paint = if (overLimit) overLimitTitlePaint else titlePaint
                val tlayout = titleLayout
                // The title is drawn rotated, so its line width follows the header's height.
                val nlayout = if (tlayout?.text.contentEquals(text) && tlayout?.width == measuredHeight.toInt()) {
                    titleLayout
                } else {
                    // Width is the header height, floored at 0: one line, ellipsized at the end,
                    // with a 10dp right indent and opposite alignment.
                    StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length,
                        paint,
                        max(0, measuredHeight.toInt())
                    )
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setIndents(null, intArrayOf(SizeUtils.dpToPx(10)))
                        .setAlignment(Layout.Alignment.ALIGN_OPPOSITE)
                        .setMaxLines(1)
                        .setIncludePad(false)
                        .build()
                }

                titleLayout = nlayout
            }
        }

        override fun measure() {
            // The label is the sum of the hash codes of the column, the card list and the
            // enclosing row's content, using 0 for the content when no row is found.
            val swimlaneHash = column.hashCode() + cards.hashCode() + (findBoardView()?.content?.hashCode() ?: 0)
            label = swimlaneHash.toString()
        }
    }

    private val header: ColumnHeaderView = ColumnHeaderView()
    internal val cardStack: LinearContainer

    init {
        minHeight = DensityUtils.dpToPx(60f)
        addChild(header)

        // Cards go into a vertical stack with a 10dp margin on every side. StackedContainer places
        // it and the header at the padding origin, so the two overlap.
        cardStack = LinearContainer(LinearContainer.Orientation.VERTICAL).apply {
            margin = Margin(DensityUtils.dpToPx(10f), DensityUtils.dpToPx(10f), DensityUtils.dpToPx(10f), DensityUtils.dpToPx(10f))
            addChildren(cards)
        }

        addChild(cardStack)
    }

    /**
     * Walks up the parent chain and returns the nearest SwimlaneRow, or null when the column isn't
     * inside one.
     */
    internal fun findBoardView(): SwimlaneRow? {
        var view: BoardItem? = parent
        while (view != null) {
            if (view is SwimlaneRow) {
                return view
            }

            view = view.parent
        }

        return null
    }

    private fun resizeWidth(width: Float) {
        measuredWidth = width
        cardStack.measuredWidth = width
        header.measuredWidth = width
    }

    /**
     * The card stack gets the height minus vertical padding, while the header spans the full
     * height.
     */
    fun resizeHeight(height: Float) {
        measuredHeight = height
        cardStack.measuredHeight = height - padding.vertical
        header.measuredHeight = height
    }

    override fun measure() {
        cardStack.setIsVisible(!column.isOverLimit)
        // Zeroing the header first keeps its previous size out of the stacked measurement, because
        // its own measure sets no size.
        header.measuredWidth = 0f
        header.measuredHeight = 0f

        super.measure()

        resizeWidth(column.measuredWidth)
        // Inside a SwimlaneRow the height is 180dp when isOverLimit holds, otherwise the measured
        // height. With no row it is the clip height minus the header height, but never below the
        // measured height: clip 1000, header 80 and measured 600 give 920.
        resizeHeight(findBoardView()?.let {
            if (column.isOverLimit)
                DensityUtils.dpToPx(180f)
            else
                measuredHeight
        } ?: max(clipBounds.height() - column.measuredHeight, measuredHeight))

        if (column.isOverLimit) {
            // An isOverLimit column is returned to its unscrolled position through the clamped
            // path.
            setTranslation(0f, 0f)
        }
    }

    override fun setTranslation(dx: Float, dy: Float) {
        // Turns the absolute target into a delta from the current translation, so every offset
        // passes the clamp in moveBy2.
        moveBy2(dx - translationX, dy - translationY)
    }

    override fun canInsert(insertView: BoardItem, x: Float, y: Float): Boolean {
        // A hidden column puts the dropped view at the top of its stack without testing the point;
        // the result says whether the stack changed.
        if (!visible) {
            return cardStack.insertViewAt(0, insertView)
        }

        return cardStack.canInsert(insertView, x, y)
    }

    open fun moveBy2(dx: Float, dy: Float) {
        // Keeps the column's content from scrolling past its top or bottom edge.
        val ndy = min(0f, when {
            translationY + dy > top -> top
            displayBounds.bottom + dy < clipBounds.bottom ->
                translationY + clipBounds.bottom - displayBounds.bottom
            else -> translationY + dy
        })

        super.setTranslation(0f, ndy)
    }
}
