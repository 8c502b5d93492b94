/*
 * Replaces the planlet's estimated time and keeps the previous one; revert restores it, or writes
 * 0 if apply never recorded a value.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

class EstimatedTimeChange(private val estimatedTime: Long) : UpdatePlanlet.PropertyChange<Long>("estimated_time", estimatedTime) {

    override fun apply(planlet: Planlet) {
        oldValue = planlet.estimatedTime
        planlet.estimatedTime = estimatedTime
    }

    override fun revert(planlet: Planlet) {
        planlet.estimatedTime = oldValue ?: 0L
    }
}
