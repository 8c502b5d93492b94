/*
 * Turns Joda DateTime values into short readable strings: relative phrases such as "just now" or
 * weeks ago, time left until a deadline, and compact dates and ranges. Most instance methods read
 * the current time through the NowProvider field. getRelativeTimeUntil and formatDateTimeRange
 * read the system clock directly. formatDateRangeStyled and formatWeekRange build on formatDate,
 * and getDate, getDateRange and format delegate unchanged. All phrases come from app string
 * resources.
 */
package app.support;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.util.DateUtils;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RelativeDateFormatter {
    /**
     * The default clock returns the real current time.
     */
    private NowProvider nowProvider = new NowProvider() {
        @Override // app.support.RelativeDateFormatter.NowProvider
        public DateTime now() {
            return DateTime.now();
        }
    };

    public interface NowProvider {
        DateTime now();
    }

    /**
     * Remaining minutes are rounded up to whole hours and days. For example, 90 minutes gives 2
     * hours, and 30 hours gives 2 days. Anything rounding to 24 hours, such as 23h01m, reads "one
     * day left". An hour or less falls through to minutes. One minute or less, including past
     * dates, reads "one minute left".
     */
    public static String getRelativeTimeUntil(DateTime date) {
        long time = date.getMillis() - System.currentTimeMillis();
        long timeInMinutes = TimeUnit.MILLISECONDS.toMinutes(time);
        int hoursTotal = (int) Math.ceil(timeInMinutes / 60.0f);
        int daysTotal = (int) Math.ceil(timeInMinutes / 1440.0f);
        if (hoursTotal > 24) {
            return PPApplication.getApp().getString(R.string.days_left, String.valueOf(daysTotal));
        }
        if (hoursTotal > 23) {
            return PPApplication.getApp().getString(R.string.one_day_left);
        }
        if (hoursTotal > 1) {
            return PPApplication.getApp().getString(R.string.hours_left, String.valueOf(hoursTotal));
        }
        if (timeInMinutes <= 1) {
            return PPApplication.getApp().getString(R.string.one_minute_left);
        }
        return PPApplication.getApp().getString(R.string.minutes_left, String.valueOf(timeInMinutes));
    }

    private static String formatRelativeTime(DateTime now, DateTime date) {
        if (date == null) {
            return "";
        }
        DateTime date2;
        try {
            // Converts the date to the device's default zone, so day and hour comparisons use
            // local time. A failure here yields "".
            DateTimeZone timezone = DateTimeZone.forTimeZone(Calendar.getInstance().getTimeZone());
            date2 = date.withZone(timezone);
        } catch (Exception e) {
            return "";
        }
        // Checks run from newest to oldest and the first match wins: under 5 minutes, under an
        // hour (whole minutes elapsed), under 2 hours, since today's midnight, then since
        // yesterday's midnight.
        if (date2.isAfter(now.minusMinutes(5))) {
            return PPApplication.getApp().getString(R.string.formatter_just_now);
        }
        if (date2.isAfter(now.minusHours(1))) {
            Context context = PPApplication.getApp();
            return context.getString(R.string.minutes_ago, String.valueOf((int) ((now.getMillis() - date2.getMillis()) / 60000)));
        }
        if (date2.isAfter(now.minusHours(2))) {
            return PPApplication.getApp().getString(R.string.formatter_an_hour_ago);
        }
        DateTime startDateTime = now.withTimeAtStartOfDay();
        if (date2.isAfter(startDateTime)) {
            Context context2 = PPApplication.getApp();
            // Subtracts hour-of-day fields rather than elapsed time. For example, now 15:10 and
            // date 09:50 give 6.
            return context2.getString(R.string.hours_ago, String.valueOf(now.getHourOfDay() - date2.getHourOfDay()));
        }
        if (date2.isAfter(startDateTime.minusDays(1))) {
            return PPApplication.getApp().getString(R.string.formatter_yesterday);
        }
        // Moves the anchor to tomorrow's midnight, so one week back covers today plus the six
        // previous days. Remaining dates in that window show the weekday name with its first
        // letter capitalised.
        DateTime startDateTime2 = startDateTime.plusDays(1);
        if (date2.isAfter(startDateTime2.minusWeeks(1))) {
            String datetimeString = date2.dayOfWeek().getAsText(Locale.getDefault());
            return (datetimeString == null || datetimeString.length() == 0) ? datetimeString : new StringBuilder().append(Character.toUpperCase(datetimeString.charAt(0))).append(datetimeString.length() > 1 ? datetimeString.substring(1) : "").toString();
        }
        DateTime minusWeeks = startDateTime2.minusWeeks(1);
        int weeks = 1;
        // A date within one week before the weekday window gives the singular text. Within two or
        // three weeks it gives the plural with the count. Older dates fall through.
        while (true) {
            if (weeks >= 4) {
                break;
            }
            if (!date2.isAfter(minusWeeks.minusWeeks(weeks))) {
                weeks++;
            } else {
                String stringValueSingular = PPApplication.getApp().getString(R.string.formatter_x_weeks_ago_singular);
                String stringValuePlural = PPApplication.getApp().getString(R.string.formatter_x_weeks_ago_plural);
                if (weeks > 1) {
                    return String.format(stringValuePlural, Integer.valueOf(weeks));
                }
                return stringValueSingular;
            }
        }
        // Months are counted in 4-week steps starting 4 weeks before tomorrow's midnight. Counts 1
        // to 11 reach back 48 weeks in total, and a count of 1 uses the singular text.
        DateTime minusWeeks2 = startDateTime2.minusWeeks(4);
        int months = 1;
        while (true) {
            if (months >= 12) {
                break;
            }
            if (!date2.isAfter(minusWeeks2.minusWeeks(months * 4))) {
                months++;
            } else {
                String stringValueSingular2 = PPApplication.getApp().getString(R.string.formatter_x_months_ago_singular);
                String stringValuePlural2 = PPApplication.getApp().getString(R.string.formatter_x_months_ago_plural);
                if (months > 1) {
                    return String.format(stringValuePlural2, Integer.valueOf(months));
                }
                return stringValueSingular2;
            }
        }
        // This is the calendar-year difference between tomorrow and the date. For example, a date
        // three calendar years back gives 3 and the plural text. A difference of 1 or less uses
        // the singular.
        int yearDiff = startDateTime2.minusYears(date2.getYear()).getYear();
        String stringValueSingular3 = PPApplication.getApp().getString(R.string.formatter_x_years_ago_singular);
        String stringValuePlural3 = PPApplication.getApp().getString(R.string.formatter_x_years_ago_plural);
        if (yearDiff > 1) {
            return String.format(stringValuePlural3, Integer.valueOf(yearDiff));
        }
        return stringValueSingular3;
    }

    public String formatDate(DateTime date) {
        return formatDateMaybeYear(date, true);
    }

    public String formatDateMaybeYear(DateTime date, boolean showYear) {
        if (date == null) {
            return "";
        }
        DateTime now = this.nowProvider.now();
        // The year is added only when showYear is set and the date's year differs from now. The
        // first character is then uppercased.
        String dateString = (showYear && now.getYear() != date.getYear()) ? date.toString("d MMM YYYY") : date.toString("d MMM");
        return (dateString == null || dateString.length() == 0) ? dateString : new StringBuilder().append(Character.toUpperCase(dateString.charAt(0))).append(dateString.length() > 1 ? dateString.substring(1) : "").toString();
    }

    public SpannableString formatDateRange(DateTime startDate, DateTime endDate) {
        return formatDateRangeStyled(startDate, endDate, false, false);
    }

    public SpannableString formatDateRangeStyled(DateTime startDate, DateTime endDate, boolean isStartDateWarning, boolean isEndDateWarning) {
        // If only one date is null, it formats to "" and the output becomes "- end" or "start -".
        if (startDate == null && endDate == null) {
            return new SpannableString("");
        }
        String startString = formatDate(startDate);
        String endString = formatDate(endDate);
        // When both dates share a month and year, the start shrinks to its day number, for example
        // "3 - 9 Mar".
        if (startDate != null && endDate != null && startDate.getYear() == endDate.getYear() && startDate.getMonthOfYear() == endDate.getMonthOfYear()) {
            startString = String.valueOf(startDate.getDayOfMonth());
        }
        String dateRange = TextUtils.isEmpty(startString) ? String.format("- %s", endString) : TextUtils.isEmpty(endString) ? String.format("%s -", startString) : String.format("%s - %s", startString, endString);
        SpannableString spannable = new SpannableString(dateRange);
        // A past start colours the text before the first "-", and a past end colours the text
        // after it.
        if (isStartDateWarning && DateUtils.isPast(startDate)) {
            spannable.setSpan(new ForegroundColorSpan(PPApplication.getAppColor(R.color.color_primary)), 0, dateRange.indexOf("-"), 33);
        }
        if (isEndDateWarning && DateUtils.isPast(endDate)) {
            spannable.setSpan(new ForegroundColorSpan(PPApplication.getAppColor(R.color.color_primary)), dateRange.indexOf("-") + 1, dateRange.length(), 33);
        }
        return spannable;
    }

    public String formatDateTimeRange(DateTime startDate, DateTime endDate) {
        String startString;
        String endString;
        DateTime now = DateTime.now();
        // Each end shows its year only when that year differs from the current year. The end drops
        // its date when both share a day of year, for example "05 Mar - 09:00 - 17:30".
        if (startDate.getYear() != now.getYear()) {
            startString = "dd MMM YYYY - HH:mm";
        } else {
            startString = "dd MMM - HH:mm";
        }
        if (endDate.getYear() != now.getYear()) {
            endString = "dd MMM YYYY - HH:mm";
        } else if (startDate.getDayOfYear() != endDate.getDayOfYear()) {
            endString = "dd MMM - HH:mm";
        } else {
            endString = "HH:mm";
        }
        return String.format("%s - %s", new Object[]{startDate.toString(startString), endDate.toString(endString)});
    }

    public String formatMonthYear(DateTime date) {
        if (date == null) {
            return "";
        }
        DateTime now = this.nowProvider.now();
        // The full month name, with the year only outside the current year.
        if (now.getYear() != date.getYear()) {
            return date.toString("MMMM YYYY");
        }
        return date.toString("MMMM");
    }

    /** Same as formatDate. */
    public String getDate(DateTime date) {
        return formatDate(date);
    }

    /** Same as formatDateRangeStyled. */
    public SpannableString getDateRange(DateTime startDate, DateTime endDate, boolean isStartDateWarning, boolean isEndDateWarning) {
        return formatDateRangeStyled(startDate, endDate, isStartDateWarning, isEndDateWarning);
    }

    /** Same as formatRelativeToNow. */
    public String format(DateTime date) {
        return formatRelativeToNow(date);
    }

    public String formatRelativeToNow(DateTime date) {
        return formatRelativeTime(this.nowProvider.now(), date);
    }

    public String formatWeekRange(DateTime date) {
        if (date == null) {
            return "";
        }
        // The range runs from DateUtils.getStartOfWeek to six days later. It goes through
        // formatDateRange, so no warning colours are applied.
        DateTime weekStart = DateUtils.getStartOfWeek(date);
        return formatDateRange(weekStart, weekStart.plusDays(6)).toString();
    }
}
