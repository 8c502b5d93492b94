package com.telrirex.octopi.sync.uploads.plan

import com.telrirex.octopi.data.Planlet

// The sort order is only sent to the server; the local planlet is left unchanged.
class SortOrderChange(value: Int) : UpdatePlanlet.PropertyChange<Int>("sort_order", value) {

    /**
     * Left empty on purpose; the refetch in onSave brings in the new order.
     */
    override fun apply(planlet: Planlet) {

    }

    override fun revert(planlet: Planlet) {

    }
}
