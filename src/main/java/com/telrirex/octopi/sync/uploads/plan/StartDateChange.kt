/*
 * Moves the planlet's start date and then recomputes the end date from the new start, so the
 * length in days is kept; revert restores the old start and recomputes the end the same way.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet
import org.joda.time.DateTime
import kotlin.math.max

class StartDateChange(private val startDate: DateTime, value: String) : UpdatePlanlet.PropertyChange<String>("start_date", value) {

    private var oldStartDate: java.util.Date? = null

    override fun apply(planlet: Planlet) {
        oldStartDate = planlet.getStartDate()
        planlet.setStartDate(startDate.toDate())
        // With a duration of 3 the end lands 2 days after the start; a duration of 0 or 1 puts the
        // end on the start day.
        planlet.setEndDate(java.util.Date(planlet.startDateTime.plusDays(max(0, planlet.getDuration() - 1)).millis))
    }

    override fun revert(planlet: Planlet) {
        planlet.setStartDate(oldStartDate!!)
        planlet.setEndDate(java.util.Date(planlet.startDateTime.plusDays(max(0, planlet.getDuration() - 1)).millis))
    }
}
