package app.kpi.overview

import com.telrirex.octopi.data.Kpi

/**
 * Turns a project's KPIs into the rows of the KPI list: the time of the newest report on top,
 * then each category as a header followed by its KPIs, in the order the KPIs come.
 */
object KpiMapper {
    fun map(kpis: List<Kpi>): ArrayList<AdapterItem> {
        val items = ArrayList<AdapterItem>()
        kpis.mapNotNull { it.report?.updated?.millis }.maxOrNull()?.let {
            items.add(LastUpdatedAdapterItem(it))
        }
        kpis.groupBy { it.category }.forEach { (category, categoryKpis) ->
            val iconId = (Kpi.Category.fromName(category) ?: Kpi.Category.GENERAL).iconId
            items.add(CategoryAdapterItem(categoryKpis.first().categoryName, iconId))
            categoryKpis.forEachIndexed { index, kpi ->
                items.add(KpiReportAdapterItem(kpi, index == categoryKpis.lastIndex))
            }
        }
        return items
    }
}
