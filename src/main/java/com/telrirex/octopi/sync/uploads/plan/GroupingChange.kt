/*
 * Swaps the planlet's grouping for the given value and stores the old grouping, which revert
 * writes back after apply.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

class GroupingChange(value: Int) : UpdatePlanlet.PropertyChange<Int>("grouping", value) {

    override fun apply(planlet: Planlet) {
        oldValue = planlet.grouping
        planlet.grouping = value!!
    }

    override fun revert(planlet: Planlet) {
        planlet.grouping = oldValue!!
    }
}
