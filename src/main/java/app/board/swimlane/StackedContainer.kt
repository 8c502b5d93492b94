/*
 * Stacks children on top of one another, placing each at the padding corner shifted by its own
 * margin. In each direction the container's size is the largest child extent plus margins and
 * padding, or just the padding when there are no children.
 */
package app.board.swimlane

import kotlin.math.max

open class StackedContainer : ContainerView() {
    override fun onMoved(dx: Float, dy: Float) {
        children.forEach { child ->
            child.place(padding.left + child.margin.left, padding.top + child.margin.top)
        }
    }

    override fun measure() {
        measuredWidth = padding.horizontal
        measuredHeight = padding.vertical

        children.forEach {
            it.remeasure()

            measuredWidth = max(
                measuredWidth, padding.horizontal + it.measuredWidth + it.margin.horizontal
            )

            measuredHeight = max(
                measuredHeight, padding.vertical + it.measuredHeight + it.margin.vertical
            )
        }
    }
}
