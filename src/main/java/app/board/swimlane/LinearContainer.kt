/*
 * Arranges children in a single row or column. measure adds their sizes along the axis, and
 * onMoved places them one after another from the padding corner. canInsert decides where a dragged
 * item goes, either reordering a child already inside or taking one in from another container.
 */
package app.board.swimlane

import com.telrirex.octopi.ui.board.boardview.views.BoardItem
import kotlin.math.max

open class LinearContainer(private val orientation: Orientation) : ContainerView() {
    enum class Orientation {HORIZONTAL, VERTICAL}

    override fun onMoved(dx: Float, dy: Float) {
        // Placement ignores dx and dy and recomputes every position from the padding, advancing by
        // each child's size plus its margins.
        var currentX = padding.left
        var currentY = padding.top

        children.forEach { child ->
            child.place(currentX + child.margin.left, currentY + child.margin.top)

            when (orientation) {
                Orientation.HORIZONTAL -> currentX += child.measuredWidth + child.margin.horizontal
                Orientation.VERTICAL -> currentY += child.measuredHeight + child.margin.vertical
            }
        }
    }

    override fun measure() {
        measuredWidth = padding.horizontal
        measuredHeight = padding.vertical

        children.forEach { child ->
            child.remeasure()

            when (orientation) {
                Orientation.HORIZONTAL -> {
                    // Width adds up along the axis, while height is the tallest child plus its
                    // margins and the container's padding.
                    measuredWidth += child.measuredWidth + child.margin.horizontal
                    measuredHeight = max(measuredHeight, padding.vertical + child.measuredHeight + child.margin.vertical)
                }

                Orientation.VERTICAL -> {
                    // For example, vertical padding of 20 in total and children 100 and 50 tall
                    // with a vertical margin of 10 each give 20 + 110 + 60 = 190.
                    measuredHeight += child.measuredHeight + child.margin.vertical
                    measuredWidth = max(measuredWidth, padding.horizontal + child.measuredWidth + child.margin.horizontal)
                }
            }
        }
    }

    override fun canInsert(insertView: BoardItem, x: Float, y: Float): Boolean {
        if (!displayBounds.contains(x, y)) {
            return false
        }

        if (insertView.parent == this) {
            // An item already here moves only once the pointer crosses the centre of the item
            // under it. That means dragged from above with the pointer below that centre, or from
            // below with the pointer above it; it then takes that item's index.
            findViewAt(x, y, insertView)?.let { overView ->
                return if (
                    insertView.touchBounds.top < overView.touchBounds.top && y > overView.touchBounds.centerY() ||
                    insertView.touchBounds.top > overView.touchBounds.top && y < overView.touchBounds.centerY()
                ) {
                    insertViewAt(children.indexOf(overView), insertView)
                } else {
                    false
                }
            }
        } else {
            var at = 0
            // A foreign item goes after the last child whose centre lies above the pointer; for
            // example, centres 50, 150 and 250 with y at 180 give index 2.
            children.forEachIndexed { index, child -> if (y > child.touchBounds.centerY()) at = index + 1 }
            return insertViewAt(at, insertView)
        }

        // Reached when the point lies on no other item in this container.
        return false
    }
}
