/*
 * Turns meetings into list rows and week headers: buildItems emits one MeetingItem per calendar
 * day a meeting touches, plus an EmptyToday row when no row falls on today. groupByWeek reduces
 * those rows to Week entries keyed by StartOfWeekMapper, and MeetingsDiffCallback matches rows by
 * id and equality for DiffUtil.
 */
package com.telrirex.octopi.ui.meetings

import androidx.recyclerview.widget.DiffUtil
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.ui.meetings.MeetingsListAdapterItems.BaseItem
import com.telrirex.octopi.ui.meetings.MeetingsListAdapterItems.EmptyToday
import com.telrirex.octopi.ui.meetings.MeetingsListAdapterItems.MeetingItem
import com.telrirex.octopi.ui.meetings.MeetingsListAdapterItems.Week
import org.joda.time.DateTime
import org.joda.time.Instant
import org.joda.time.LocalDateTime
import java.util.Calendar
import java.util.concurrent.TimeUnit

object MeetingsListBuilder {

    fun buildItems(meetings: List<Meeting>): List<BaseItem> {
        val items: MutableList<BaseItem> = ArrayList()
        val now = DateTime.now()
        val todayThreshold = now.year + now.dayOfYear / 1000.0
        // Starts below any real day key, so the first meeting's first row is always flagged.
        var threshold = -1.0
        var showedToday = false
        for (m in meetings) {
            var start = DateTime(m.startTime)
            val end = DateTime(m.endTime)

            // year + dayOfYear / 1000 gives one comparable number per day, e.g. 2019.185
            var meetingStartYear = start.year + start.dayOfYear / 1000.0
            val meetingEndYear = end.year + end.dayOfYear / 1000.0
            // The flag is true only when this day's key exceeds the latest key reached by earlier
            // meetings.
            val t = MeetingItem(m, meetingStartYear > threshold)
            items.add(t)
            if (meetingStartYear == todayThreshold) {
                showedToday = true
            }
            // Add an item for each further day the meeting spans
            while (meetingStartYear < meetingEndYear && start.millis != end.millis) {
                // Example: a meeting from 22:00 on day 185 to 01:00 on day 187 gives rows for days
                // 185, 186 and 187. If it ended at 00:00 on day 187 instead, start equals end
                // after two steps, so that day gets no row.
                start = start.plusDays(1)
                start = start.minusMillis(start.millisOfDay)
                // Check again since 'start' might have been advanced to a date matching 'end'
                if (start.millis != end.millis) {
                    meetingStartYear = start.year + start.dayOfYear / 1000.0
                    val i = MeetingItem(m, meetingStartYear > threshold)
                    // Extra days get an id built from the meeting id plus that day's local
                    // midnight, and that midnight as their time, so each day's row has its own id.
                    i.id = m.id.hashCode() + start.millis
                    i.time = start.millis
                    items.add(i)
                    if (meetingStartYear == todayThreshold) {
                        showedToday = true
                    }
                }
            }
            // Raised only after all of this meeting's rows, so its extra days were compared
            // against the threshold left by earlier meetings.
            if (meetingStartYear > threshold) {
                threshold = meetingStartYear
            }
        }
        if (!showedToday) {
            // Appended after all meeting rows, not at today's position.
            items.add(EmptyToday(System.currentTimeMillis()))
        }
        return items
    }

    /**
     * A new Week starts whenever a row's week start differs from the previous row's, so each week
     * appears once only when rows are ordered by time. Empty input gives an empty list.
     */
    fun groupByWeek(meetings: ArrayList<BaseItem>): List<Week> {
        if (meetings.isEmpty()) {
            return ArrayList()
        }
        val mapper = StartOfWeekMapper.instance
        var lastWeek = mapper(meetings[0])
        val weeks: MutableList<Week> = ArrayList()
        weeks.add(Week(lastWeek))
        for (m in meetings) {
            val week = mapper(m)
            if (lastWeek != week) {
                lastWeek = week
                weeks.add(Week(lastWeek))
            }
        }
        return weeks
    }

    class MeetingsDiffCallback(
        private val oldList: List<BaseItem>,
        private val newList: List<BaseItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem == newItem
        }
    }

    object StartOfWeekMapper {
        /**
         * Gives local midnight of the row's day, moved back to the week start of the default
         * locale. Joda numbers Monday 1 to Sunday 7, so with Sunday-first weeks a Wednesday goes
         * back 3 days; otherwise Monday goes back 0 days and Sunday goes back 6.
         */
        val instance: (BaseItem) -> Long = {
            val localDateTime = LocalDateTime(it.time)
            val i = if (Calendar.getInstance().firstDayOfWeek == Calendar.SUNDAY) localDateTime.dayOfWeek % 7 else localDateTime.dayOfWeek - 1
            Instant(it.time).minus(localDateTime.millisOfDay.toLong()).minus(TimeUnit.DAYS.toMillis(i.toLong())).millis
        }
    }
}
