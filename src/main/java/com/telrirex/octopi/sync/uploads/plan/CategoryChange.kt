/*
 * Swaps the planlet's category for the given value and keeps the old one in oldValue, so revert
 * can restore it after apply has run.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

class CategoryChange(value: Int) : UpdatePlanlet.PropertyChange<Int>("category", value) {

    override fun apply(planlet: Planlet) {
        oldValue = planlet.category
        planlet.category = value!!
    }

    override fun revert(planlet: Planlet) {
        planlet.category = oldValue!!
    }
}
