package app.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewUtilsTest {

    @Test
    fun naturalOrderingReadsNumbersByValueAndIgnoresCase() {
        val sorted = listOf("item 10", "Item 9", "item 1", "alpha").sortedWith(ViewUtils.naturalOrdering())
        assertEquals(listOf("alpha", "item 1", "Item 9", "item 10"), sorted)
    }

    @Test
    fun durationsAndHours() {
        assertEquals("1h 30m", ViewUtils.formatDuration(5400))
        assertEquals("2h", ViewUtils.formatDuration(7200))
        assertEquals("45m", ViewUtils.formatDuration(2700))
        // Hours in the form the estimate field reads back.
        assertEquals("1.5", ViewUtils.formatHours(90))
        assertEquals("2", ViewUtils.formatHours(120))
        assertEquals("0.33", ViewUtils.formatHours(20))
    }
}
