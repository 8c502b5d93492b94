/*
 * Adapts KPI list updates to a KpiAdapter: each change, with a null list treated as empty, is
 * mapped to adapter items, set, and filters reapplied.
 */
package com.telrirex.octopi.ui.workspaces.details

import androidx.lifecycle.Observer
import app.kpi.overview.KpiAdapter
import app.kpi.overview.KpiMapper
import com.telrirex.octopi.data.Kpi

class KpiObserver(private val adapter: KpiAdapter) : Observer<List<Kpi>?> {

    override fun onChanged(kpis: List<Kpi>?) {
        val adapterItems = KpiMapper.map(kpis ?: emptyList())
        adapter.setItems(adapterItems)
        adapter.applyFilters(true)
    }

}
