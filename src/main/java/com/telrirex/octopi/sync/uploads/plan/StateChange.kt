/*
 * Maps the state to the done flag: 1 marks the planlet done and any other value marks it not done;
 * the old flag is stored as 1 or 0 for revert.
 */
package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

class StateChange(value: Int) : UpdatePlanlet.PropertyChange<Int>("state", value) {

    override fun apply(planlet: Planlet) {
        oldValue = if (planlet.isDone) 1 else 0
        planlet.setIsDone(value == 1)
    }

    override fun revert(planlet: Planlet) {
        planlet.setIsDone(oldValue == 1)
    }
}
