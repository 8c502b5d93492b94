/*
 * Sets the planlet's end date from the DateTime, while the formatted string is what goes to the
 * server; the replaced date is kept so revert can restore it, even when it was null.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet
import org.joda.time.DateTime

class EndDateChange(private val endDate: DateTime, value: String) : UpdatePlanlet.PropertyChange<String>("end_date", value) {

    private var oldEndDate: java.util.Date? = null

    override fun apply(planlet: Planlet) {
        oldEndDate = planlet.getEndDate()
        planlet.setEndDate(endDate.toDate())
    }

    override fun revert(planlet: Planlet) {
        planlet.setEndDate(oldEndDate)
    }
}
