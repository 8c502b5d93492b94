/*
 * Renames the planlet and keeps the previous name so that revert can restore it after apply.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

class NameChange(value: String) : UpdatePlanlet.PropertyChange<String>("name", value) {

    override fun apply(planlet: Planlet) {
        oldValue = planlet.name
        planlet.name = value!!
    }

    override fun revert(planlet: Planlet) {
        planlet.name = oldValue!!
    }
}
