/*
 * Replaces the planlet's description with the given text and keeps the previous text, which revert
 * writes back; revert needs apply to have run first.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

class DescriptionChange(value: String) : UpdatePlanlet.PropertyChange<String>("description", value) {

    override fun apply(planlet: Planlet) {
        oldValue = planlet.description
        planlet.description = value!!
    }

    override fun revert(planlet: Planlet) {
        planlet.description = oldValue!!
    }
}
