/*
 * Base class for items drawn on the board canvas, turning measured size, translation, parent
 * position and scale into three rectangles. Callers run remeasure() to get measuredWidth and
 * measuredHeight, then place() to set bounds. place() then derives layoutBounds, displayBounds and
 * touchBounds from the item's translation, its parent's matching bounds and its scale.
 * dispatchDraw paints only when displayBounds meets clipBounds. dispatchTouch and dispatchTap
 * forward to the subclass hooks only for touchable, visible items hit inside displayBounds.
 */
package com.telrirex.octopi.ui.board.boardview.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.board.swimlane.ContainerView
import kotlin.math.max

abstract class BoardItem {
    var parent: ContainerView? = null
    var label: String? = null
    var index = 0
    var touchable: Boolean = false
    var measuredWidth: Float = 0F
    var measuredHeight: Float = 0F
    var minHeight: Float = 0F
    var translationX = 0f
        /**
         * Translation changes only through setTranslation or moveBy, so the bounds are always
         * recomputed along with it.
         */
        private set
    var translationY = 0f
        private set
    private var scaleY = 1f
    private var scaleX = 1f


    protected val paint = Paint()
    val bounds = RectF()
    val layoutBounds = RectF()
    val displayBounds = RectF()
    val touchBounds = RectF()
    val clipBounds = RectF()
    var drawEnabled = true
    open var visible = true
    var margin = Margin() // The outside of the board item, margin is reserved and never drawn
    var padding = Margin() // The space between the margin and the actual content
    val bottom get() = bounds.bottom
    val left get() = bounds.left
    val right get() = bounds.right
    val top get() = bounds.top
    /**
     * Width and height come from displayBounds, so they include any scale inset.
     */
    val height: Float get() = displayBounds.height()
    val width: Float get() = displayBounds.width()

    open fun dispatchTouch(x: Float, y: Float): Boolean {

        if (touchable && visible) {

            // Hit testing here uses displayBounds, not touchBounds.
            if ((displayBounds.contains(x, y))) {
                return onTouch(x, y)
            }
        }
        return false
    }

    protected open fun onTouch(x: Float, y: Float): Boolean {
        return false
    }

    open fun dispatchTap(x: Float, y: Float): Boolean {
        if (touchable && visible && displayBounds.contains(x, y)) {
            return onTap(x, y)
        }
        return false
    }

    protected open fun onTap(x: Float, y: Float): Boolean {
        return false
    }

    abstract fun onMoved(left: Float, top: Float)


    fun setPaddingAll(padding: Float) {
        this.padding = Margin(padding, padding, padding, padding)
    }

    data class Margin(
        var left: Float = 0f,
        var top: Float = 0f,
        var right: Float = 0f,
        var bottom: Float = 0f
    ) {
        val horizontal get() = left + right
        val vertical get() = top + bottom
    }


    abstract fun measure()


    fun setScale(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        updateBounds()
    }


    /**
     * Moves a board item to a position, 0,0 absolute position.
     */
    fun moveBy(left: Float, top: Float) {
        // Example: with displayBounds.left 50 and left 80, dx is 30, so translationX grows by 30
        // and the display left becomes 80.
        val dx = left - displayBounds.left
        val dy = top - displayBounds.top
        setTranslation(translationX + dx, translationY + dy)
    }

    open fun setIsVisible(value: Boolean) {
        visible = value
    }

    open fun setTranslation(x: Float, y: Float) {
        this.translationX = x
        this.translationY = y
        updateBounds()
    }

    /**
     * Set the clip bounds to limit onDraw calls
     */
    open fun setClipBounds(left: Float, top: Float, width: Int, height: Int) {
        // Width and height are added to left and top, giving an absolute rectangle in the same
        // space as displayBounds, which dispatchDraw tests against it.
        clipBounds.set(left, top, left + width, top + height)
    }

    /**
     * Called when translation, measure or parent translation has changed.
     * Recalculate the board item bounds
     */
    open fun updateBounds() {

        // All three rectangles restart from the untranslated bounds on each call, so offsets never
        // pile up across calls.
        layoutBounds.set(bounds)
        // Display bounds follows parent translation
        displayBounds.set(bounds)
        touchBounds.set(bounds)


        // Without a parent the layout offset is 0 and the item's own translation is ignored here,
        // unlike the display offset below.
        val translateLayoutLeft = if (this.parent != null) {
            this.translationX + this.parent!!.layoutBounds.left
        } else {
            0F
        }


        val translateLayoutTop = if (this.parent != null) {
            this.translationY + this.parent!!.layoutBounds.top
        } else {
            0F
        }


        val translateDisplayLeft = this.translationX + (parent?.displayBounds?.left ?: 0f)
        val translateDisplayTop = this.translationY + (parent?.displayBounds?.top ?: 0f)
        // Only containers add their own translation to touchBounds; other items follow just the
        // parent's touch offset.
        val translateTouchLeft = if (this is ContainerView) {
            this.translationX + (parent?.touchBounds?.left ?: 0f)
        } else {
            parent?.touchBounds?.left ?: 0f
        }
        val translateTouchTop = if (this is ContainerView) {
            this.translationY + (parent?.touchBounds?.top ?: 0f)
        } else {
            parent?.touchBounds?.top ?: 0f
        }

        layoutBounds.offset(translateLayoutLeft, translateLayoutTop)
        displayBounds.offset(translateDisplayLeft, translateDisplayTop)
        touchBounds.offset(translateTouchLeft, translateTouchTop)

        if (scaleX != 1f || scaleY != 1f) {
            // width reads the already offset displayBounds, whose size the offset does not change.
            // Example: width 200 and scaleX 0.9 give an inset of 10 per side, leaving 180; a scale
            // above 1 gives a negative inset that grows the rectangle.
            val sx = (width * (1 - scaleX)) * 0.5f
            val sy = (height * (1 - scaleY)) * 0.5f
            layoutBounds.inset(sx, sy)
            displayBounds.inset(sx, sy)
            touchBounds.inset(sx, sy)
        }

    }


    open fun dispatchDraw(canvas: Canvas) {
        if (drawEnabled && visible) {
            if (RectF.intersects(displayBounds, clipBounds)) {
                canvas.save()
                // Translating to the display corner lets onDraw work in local coordinates from
                // 0,0, and save/restore stops that translation from reaching later items.
                canvas.translate(displayBounds.left, displayBounds.top)
                onDraw(canvas)
                canvas.restore()
            }
        }
    }

    abstract fun onDraw(canvas: Canvas)

    /**
     * Recalculates measuredWidth/measuredHeight, keeping measuredHeight at least minHeight.
     */
    fun remeasure() {
        // Hidden items take no space, and their measure() is skipped.
        if (!visible) {
            measuredWidth = 0F
            measuredHeight = 0F
        } else {
            measure()
            measuredHeight = max(minHeight, measuredHeight)
        }

    }

    /**
     * Places the item at the given position using its measured size and updates the bounds.
     */
    fun place(x: Float, y: Float) {

        // The position comes from x and y and the size from the last remeasure(), so remeasure()
        // should run first. onMoved is called only after the bounds are updated.
        bounds.offsetTo(x,y)
        bounds.right = bounds.left + measuredWidth
        bounds.bottom = bounds.top + measuredHeight
        updateBounds()
        onMoved(x, y)
    }


}
