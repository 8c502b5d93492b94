/*
 * Sets the planlet's locked flag and keeps the previous flag in oldValue, which revert restores
 * after apply has run.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

class LockedChange(value: Boolean) : UpdatePlanlet.PropertyChange<Boolean>("locked", value) {

    override fun apply(planlet: Planlet) {
        oldValue = planlet.locked
        planlet.locked = value!!
    }

    override fun revert(planlet: Planlet) {
        planlet.locked = oldValue!!
    }
}
