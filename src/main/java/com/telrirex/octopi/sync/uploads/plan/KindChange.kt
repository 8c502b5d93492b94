/*
 * Sets the planlet's kind to the given value and keeps the previous kind so revert can put it
 * back.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

class KindChange(value: Int) : UpdatePlanlet.PropertyChange<Int>("kind", value) {

    override fun apply(planlet: Planlet) {
        oldValue = planlet.kind
        planlet.kind = value!!
    }

    override fun revert(planlet: Planlet) {
        planlet.kind = oldValue!!
    }
}
