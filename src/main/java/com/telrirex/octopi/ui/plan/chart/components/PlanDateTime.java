/*
 * A Joda mutable date-time whose setters recover when a local time does not exist. If the parent
 * setter throws, each setter retries one hour later. A second failure is not caught and goes on to
 * the caller.
 */
package com.telrirex.octopi.ui.plan.chart.components;

import java.util.concurrent.TimeUnit;

import org.joda.time.IllegalFieldValueException;
import org.joda.time.IllegalInstantException;
import org.joda.time.MutableDateTime;

public class PlanDateTime extends MutableDateTime {

    /**
     * A time that does not exist because of a daylight-saving gap is shifted forward by one hour.
     */
    @Override
    public void setDate(long instant) {
        try {
            super.setDate(instant);
        } catch (IllegalInstantException | IllegalFieldValueException e) {
            // The fallback sets the whole instant to the given millisecond value plus one hour,
            // through setMillis rather than setDate.
            super.setMillis(instant + TimeUnit.HOURS.toMillis(1));
        }
    }

    @Override
    public void setDateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond) {
        try {
            super.setDateTime(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
        } catch (IllegalInstantException | IllegalFieldValueException e) {
            // Only the hour is raised; for example 02:30 is retried as 03:30.
            super.setDateTime(year, monthOfYear, dayOfMonth, hourOfDay + 1, minuteOfHour, secondOfMinute, millisOfSecond);
        }
    }

    @Override
    public void setMillisOfDay(int millisOfDay) {
        try {
            super.setMillisOfDay(millisOfDay);
        } catch (IllegalFieldValueException e) {
            // The retry is one hour later in milliseconds, that is 3,600,000 ms added to the
            // millis of the day.
            super.setMillisOfDay(millisOfDay + (int) TimeUnit.HOURS.toMillis(1));
        }
    }

    @Override
    public void setSecondOfDay(int secondOfDay) {
        try {
            super.setSecondOfDay(secondOfDay);
        } catch (IllegalFieldValueException e) {
            // The retry adds 3,600 seconds.
            super.setSecondOfDay(secondOfDay + (int) TimeUnit.HOURS.toSeconds(1));
        }
    }

}
