package app.board.swimlane

import android.graphics.Canvas
import com.telrirex.octopi.ui.board.boardview.views.BoardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where a dragged card lands in a column's stack of cards. */
@RunWith(RobolectricTestRunner::class)
class LinearContainerTest {
    private class Item(name: String) : BoardItem() {
        init {
            label = name
        }

        override fun onMoved(left: Float, top: Float) {}
        override fun onDraw(canvas: Canvas) {}
        override fun measure() {
            measuredWidth = 100f
            measuredHeight = 50f
        }
    }

    private val a = Item("a")
    private val b = Item("b")
    private val c = Item("c")
    private val stack = LinearContainer(LinearContainer.Orientation.VERTICAL).apply {
        addChildren(listOf(a, b, c))
        remeasure()
        place(0f, 0f)
    }

    private fun order() = stack.children.joinToString("") { it.label!! }

    @Test
    fun aCardFromAnotherColumnGoesAfterTheLastCardWhoseMiddleIsAbovethePointer() {
        val dragged = Item("d")
        assertTrue(stack.canInsert(dragged, 10f, 60f))
        assertEquals("adbc", order())
    }

    @Test
    fun aCardOfTheSameColumnMovesOnlyOnceThePointerCrossesTheNextCardsMiddle() {
        assertFalse(stack.canInsert(a, 10f, 70f))
        assertEquals("abc", order())
        assertTrue(stack.canInsert(a, 10f, 80f))
        assertEquals("bac", order())
    }

    @Test
    fun aPointerOutsideTheColumnIsNoTarget() {
        assertFalse(stack.canInsert(Item("d"), 10f, 400f))
        assertEquals("abc", order())
    }
}
