package com.telrirex.octopi.ui.meetings

import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.ui.meetings.MeetingsListAdapterItems.EmptyToday
import com.telrirex.octopi.ui.meetings.MeetingsListAdapterItems.MeetingItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingsListBuilderTest {

    private fun meeting(id: String, start: DateTime, end: DateTime) =
        Meeting(id = id, title = id, startTime = start.millis, endTime = end.millis)

    @Test
    fun aMeetingGetsARowOnEachDayItSpansAndOnlyTheFirstRowOfADayShowsTheDay() {
        val day1 = DateTime(2031, 3, 4, 10, 0)
        val long = meeting("long", day1, DateTime(2031, 3, 6, 11, 0))
        val later = meeting("later", DateTime(2031, 3, 6, 14, 0), DateTime(2031, 3, 6, 15, 0))

        val items = MeetingsListBuilder.buildItems(listOf(long, later))

        assertEquals(listOf(MeetingItem(long, true), MeetingItem(long, true), MeetingItem(long, true), MeetingItem(later, false)), items.take(4))
        // The rows after the first start at midnight of their day, each with an id of its own.
        assertEquals(listOf(day1.millis, DateTime(2031, 3, 5, 0, 0).millis, DateTime(2031, 3, 6, 0, 0).millis), items.take(3).map { it.time })
        assertEquals(3, items.take(3).map { it.id }.toSet().size)
        // Nothing is on today, so today gets an empty row at the end.
        assertTrue(items.last() is EmptyToday)
        assertEquals(5, items.size)
    }

    @Test
    fun aMeetingTodayLeavesOutTheEmptyRowAndWeeksGroupTheRows() {
        val now = DateTime.now()
        val today = meeting("today", now, now)
        val nextWeek = meeting("next", now.plusWeeks(1), now.plusWeeks(1))

        val items = MeetingsListBuilder.buildItems(listOf(today, nextWeek))

        assertEquals(listOf(MeetingItem(today, true), MeetingItem(nextWeek, true)), items)
        assertEquals(2, MeetingsListBuilder.groupByWeek(ArrayList(items)).size)
    }
}
