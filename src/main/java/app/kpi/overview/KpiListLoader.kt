package app.kpi.overview

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Kpi

/**
 * A database-observing view model that loads one project's KPIs with their reports, giving its
 * base class table names taken from the Kpi companion.
 */
class KpiListLoader(private val projectId: Long) : DatabaseObserverViewModel<List<Kpi>>() {
    /**
     * Computed once per instance and returned on every getTableNames call.
     */
    private val tables = ClassNames.simpleNamesOf(Kpi.Companion)

    override fun getTableNames() = tables

    override fun loadData(db: AppDatabase): List<Kpi> = db.kpiDao().getListWithReports(projectId)
}
