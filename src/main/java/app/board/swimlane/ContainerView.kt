/*
 * Base for board items that hold other items. Children are kept in two lists: children, in
 * insertion order, serves layout, hit tests and event dispatch; zOrdered holds the same items
 * sorted by index and serves drawing. Each add or remove updates both lists. Visibility, clip
 * bounds and bounds updates are passed down to every child, and insertViewAt moves an item between
 * containers while keeping its parent link consistent.
 */
package app.board.swimlane

import android.graphics.Canvas
import com.telrirex.octopi.ui.board.boardview.views.BoardItem

abstract class ContainerView : BoardItem() {
    val children = mutableListOf<BoardItem>()
    private val zOrdered = mutableListOf<BoardItem>()

    private fun removeChildView(view: BoardItem) {
        // Only a real child is removed from both lists and has its parent cleared; other
        // containers can call this because Kotlin's private scope is per class.
        if (children.remove(view)) {
            zOrdered.remove(view)
            view.parent = null
        }
    }

    private fun invalidateAll(views: List<BoardItem>) {
        views.forEach { it.updateBounds() }
    }

    override fun onDraw(canvas: Canvas) {}

    override fun dispatchTouch(x: Float, y: Float): Boolean {
        // Children are asked in insertion order and the first to consume the event wins; the
        // container's own handling runs only if none does.
        for (child in children) {
            if (child.dispatchTouch(x, y)) {
                return true
            }
        }

        return super.dispatchTouch(x, y)
    }

    override fun dispatchTap(x: Float, y: Float): Boolean {
        for (child in children) {
            if (child.dispatchTap(x, y)) {
                return true
            }
        }

        return super.dispatchTap(x, y)
    }

    override fun setIsVisible(value: Boolean) {
        super.setIsVisible(value)

        children.forEach { child ->
            child.setIsVisible(value)
        }
    }

    override fun  setClipBounds(left: Float,
                                top: Float,
                                width: Int,
                                height: Int) {

        super.setClipBounds(left, top, width, height)

        for (child in children) {
            // Children receive the container's clip values unchanged, not values offset to their
            // own position.
            child.setClipBounds(left, top, width, height)
        }
    }

    override fun updateBounds() {
        super.updateBounds()

        invalidateAll(children)
    }

    fun addChildAt(index: Int, view: BoardItem) {
        // The view goes in at index in children but is appended to zOrdered, which is then
        // re-sorted by index; the sort is stable, so items with equal index keep arrival order.
        view.parent = this
        children.add(index, view)
        zOrdered.add(view)
        if (zOrdered.size > 1) {
            zOrdered.sortWith(compareBy { it.index })
        }
    }

    fun addChild(view: BoardItem) {
        addChildAt(children.size, view)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        for (child in zOrdered) {
            child.dispatchDraw(canvas)
        }
    }

    fun addChildren(views: List<BoardItem>) {
        // Adds all views and sorts zOrdered once, instead of once per view as addChildAt would.
        views.forEach { child -> child.parent = this }

        children += views
        zOrdered += views

        if (zOrdered.size > 1) {
            zOrdered.sortWith(compareBy { it.index })
        }
    }

    fun findCardAt(screenX: Float, screenY: Float): ContainerView? {
        var columnView: ContainerView? = null

        for (child in children) {
            // Returns the first SwimlaneRow or ColumnView whose display bounds contain the point,
            // without descending into it. Other containers are searched recursively, and
            // non-container items leave the result unchanged. ColumnView is tested before the
            // general container branch because it is itself a ContainerView.
            columnView = when (child) {
                is SwimlaneRow -> if (child.displayBounds.contains(screenX, screenY)) child else null
                is ColumnView -> if (child.displayBounds.contains(screenX, screenY)) child else null
                is ContainerView -> child.findCardAt(screenX, screenY)
                else -> columnView
            }

            if (columnView != null) {
                break
            }
        }

        return columnView
    }

    fun findViewAt(x: Float, y: Float, exclude: BoardItem?): BoardItem? {
  for (child in children) {
            // Depth-first search for a leaf item under the point: containers are never returned
            // themselves, and a hit on exclude is skipped so later children are still tried.
            val view = when (child) {
                is ContainerView -> child.findViewAt(x, y, exclude)
                else -> if (child.displayBounds.contains(x, y)) child else null
            }

            if (view != null && view != exclude) {
              return view
            }
        }

        return null
    }

    open fun canInsert(insertView: BoardItem, x: Float, y: Float): Boolean = false

    fun insertViewAt(index: Int, view: BoardItem): Boolean {
        // Valid indexes run from 0 to children.size inclusive.
        if (index < 0 || index > children.size) {
            return false
        }

        // A view held by another container, or at another index here, is removed first, so index
        // counts positions after the removal: moving A in [A, B, C] to 2 gives [B, C, A]. The
        // method returns false when nothing changed.
        if (view.parent != this || children.indexOf(view) != index) {
            view.parent?.removeChildView(view)
            addChildAt(index, view)
            return true
        }

        return false
    }

    fun clearChildren() {
        children.clear()
        zOrdered.clear()
    }
}
