package app.kpi.overview

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ProjectReport

/**
 * A database-observing view model that loads the report for one project, returning null when the
 * dao finds none.
 */
class ProjectReportLoader(private val projectId: Long) :
    DatabaseObserverViewModel<ProjectReport?>() {
    /**
     * Table names are derived once from the ProjectReport companion and handed back on every
     * getTableNames call.
     */
    private val tables = ClassNames.simpleNamesOf(ProjectReport.Companion)

    override fun getTableNames() = tables

    override fun loadData(db: AppDatabase): ProjectReport? = db.projectReportDao().get(projectId)
}
