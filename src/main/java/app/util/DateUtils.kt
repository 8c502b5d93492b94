package app.util

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * Date checks for cards and calendars; days are the device's local days.
 */
object DateUtils {

    /** Null: the date is not set. */
    @JvmStatic
    fun isUnset(date: DateTime?): Boolean = date == null

    /** The instant has passed. */
    @JvmStatic
    fun isPast(date: DateTime?): Boolean = date != null && date.isBeforeNow

    @JvmStatic
    fun isInPast(date: DateTime?): Boolean = isPast(date)

    /** The date's day is before today. */
    @JvmStatic
    fun isPastDate(date: DateTime?): Boolean = date != null && date.toLocalDate().isBefore(LocalDate.now())

    @JvmStatic
    fun isOverdue(date: DateTime?): Boolean = isPastDate(date)

    /** Due today or earlier. */
    @JvmStatic
    fun isDue(date: DateTime?): Boolean = date != null && !date.toLocalDate().isAfter(LocalDate.now())

    /** The date's day is after today. */
    @JvmStatic
    fun isUpcoming(date: DateTime?): Boolean = date != null && date.toLocalDate().isAfter(LocalDate.now())

    @JvmStatic
    fun isSameDay(date: DateTime?, other: DateTime?): Boolean =
        date != null && other != null && date.toLocalDate() == other.toLocalDate()

    /** start <= target <= end; false while either end is unset. */
    @JvmStatic
    fun isBetween(target: DateTime, start: DateTime?, end: DateTime?): Boolean =
        start != null && end != null && !target.isBefore(start) && !target.isAfter(end)

    /** Monday of the date's week, at the start of that day. */
    @JvmStatic
    fun getStartOfWeek(date: DateTime): DateTime =
        date.withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay()
}
