package app.support

import com.telrirex.octopi.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RelativeDateFormatterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val formatter = RelativeDateFormatter()
    private val startOfToday = DateTime.now().withTimeAtStartOfDay()
    private val startOfTomorrow = startOfToday.plusDays(1)

    @Test
    fun recentTimesUseTheDayWords() {
        assertEquals(context.getString(R.string.formatter_just_now), formatter.formatRelativeToNow(DateTime.now().minusMinutes(1)))
        // Four in the morning of yesterday is at least two hours ago at any time of today.
        assertEquals(context.getString(R.string.formatter_yesterday), formatter.formatRelativeToNow(startOfToday.minusHours(20)))
        val threeDaysAgo = startOfToday.minusDays(3).plusHours(12)
        val weekday = threeDaysAgo.dayOfWeek().getAsText(Locale.getDefault())
        assertEquals(weekday.replaceFirstChar { it.uppercase() }, formatter.formatRelativeToNow(threeDaysAgo))
        assertEquals("", formatter.formatRelativeToNow(null))
    }

    @Test
    fun olderTimesCountWeeksMonthsAndYears() {
        val oneWeekBack = startOfTomorrow.minusWeeks(1).minusDays(3)
        assertEquals(context.getString(R.string.formatter_x_weeks_ago_singular), formatter.formatRelativeToNow(oneWeekBack))
        val twoWeeksBack = startOfTomorrow.minusWeeks(2).minusDays(3)
        assertEquals(String.format(context.getString(R.string.formatter_x_weeks_ago_plural), 2), formatter.formatRelativeToNow(twoWeeksBack))
        // A month counts as four weeks, from four weeks back: eight weeks and a few days are two months.
        val twoMonthsBack = startOfTomorrow.minusWeeks(4 + 4).minusDays(3)
        assertEquals(String.format(context.getString(R.string.formatter_x_months_ago_plural), 2), formatter.formatRelativeToNow(twoMonthsBack))
        val threeYearsBack = startOfToday.minusYears(3)
        val years = startOfTomorrow.year - threeYearsBack.year
        assertEquals(String.format(context.getString(R.string.formatter_x_years_ago_plural), years), formatter.formatRelativeToNow(threeYearsBack))
    }

    @Test
    fun theYearIsShownOnlyForOtherYears() {
        val thisYear = DateTime.now().withMonthOfYear(3).withDayOfMonth(5)
        assertEquals(thisYear.toString("d MMM").replaceFirstChar { it.uppercase() }, formatter.formatDate(thisYear))
        val lastYear = thisYear.minusYears(1)
        assertEquals(lastYear.toString("d MMM YYYY").replaceFirstChar { it.uppercase() }, formatter.formatDate(lastYear))
        assertEquals(lastYear.toString("d MMM").replaceFirstChar { it.uppercase() }, formatter.formatDateMaybeYear(lastYear, false))
    }
}
