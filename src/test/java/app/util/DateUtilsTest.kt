package app.util

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateUtilsTest {
    private val today = DateTime.now().withTimeAtStartOfDay().plusHours(12)

    @Test
    fun overdueIsADayBeforeTodayWhileDueIncludesToday() {
        assertTrue(DateUtils.isOverdue(today.minusDays(1)))
        assertFalse(DateUtils.isOverdue(today.withTimeAtStartOfDay()))
        assertTrue(DateUtils.isDue(today))
        assertFalse(DateUtils.isDue(today.plusDays(1)))
        assertTrue(DateUtils.isUpcoming(today.plusDays(1)))
        assertFalse(DateUtils.isUpcoming(today))
        assertFalse(DateUtils.isOverdue(null) || DateUtils.isDue(null) || DateUtils.isUpcoming(null))
    }

    @Test
    fun betweenNeedsBothEndsAndTheWeekStartsOnMonday() {
        assertTrue(DateUtils.isBetween(today, today.minusDays(2), today.plusDays(2)))
        assertTrue(DateUtils.isBetween(today, today, today))
        assertFalse(DateUtils.isBetween(today, today.minusDays(2), null))
        val start = DateUtils.getStartOfWeek(today)
        assertEquals(DateTimeConstants.MONDAY, start.dayOfWeek)
        assertEquals(start.withTimeAtStartOfDay(), start)
        assertTrue(!start.isAfter(today) && start.plusDays(7).isAfter(today))
    }
}
