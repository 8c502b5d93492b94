package app.portfolios

import androidx.appcompat.app.AppCompatActivity
import app.kpi.overview.KpiListLoader
import app.sync.fetch.KpiFetch
import com.google.gson.JsonParser
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Kpi
import com.telrirex.octopi.data.KpiNumericReport
import com.telrirex.octopi.data.PortfolioProject
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.UpdateKpiReports
import com.telrirex.octopi.ui.portfolios.details.DeletePortfolioDialog
import com.telrirex.octopi.ui.portfolios.workspaces.PortfolioWorkspacesViewModel
import app.sync.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Path

/**
 * The portfolio jobs against the stand-in server, seeded with two portfolios over the seed's two
 * workspaces (Website: major deviation, Launch: none) and one numeric KPI of Website.
 */
@RunWith(RobolectricTestRunner::class)
class PortfolioJobsTest {
    private val portfolios = """[
        {"id": 300, "name": "Growth", "description": "", "KPIs": [], "stakeholders": [], "admins": [], "contentCount": 2, "goals": "",
         "account": {"id": 1, "name": "Lind Studio"}, "remindersDate": null, "remindersSettings": null, "projectAttributes": {"visible": []}},
        {"id": 301, "name": "Apps", "description": "", "KPIs": [], "stakeholders": [], "admins": [], "contentCount": 1, "goals": "",
         "account": {"id": 1, "name": "Lind Studio"}, "remindersDate": null, "remindersSettings": null, "projectAttributes": {"visible": []}}]"""

    private fun workspace(id: Long, projectId: Long, name: String, status: String, milestone: String, containers: String) = """
        {"id": $id, "project_id": $projectId, "name": "$name", "description": "", "logotype": "",
         "internal_status": {"id": 1, "index": 0, "name": "$status"}, "latestUpdate": null,
         "project_headadmin": {"id": 1, "name": "Ada Lind"}, "KPIValues": {}, "containers": $containers,
         "steps": {"current": {"id": $id, "achieved": false, "date": "$milestone", "name": "Beta", "icon": ""}}}"""

    /** The seed in stubs/server with this test's data added, written to a temporary file. */
    private fun seed(): Path {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.add("portfolios", JsonParser.parseString(portfolios))
        seed.add("portfolio_projects", JsonParser.parseString("[" +
            workspace(400, 10, "Website", "Late", "2027-03-01", """{"300": {"aggregatedStatus": {"status": -1}, "latestUpdate": null, "priority": 3}}""") + "," +
            workspace(401, 11, "Launch", "On track", "2027-05-01", """{"300": {"aggregatedStatus": {"status": 1}, "latestUpdate": null, "priority": 1},
                "301": {"aggregatedStatus": {"status": null}, "latestUpdate": null, "priority": 0}}""") + "]"))
        seed.add("kpi_reports", JsonParser.parseString("""{"10": [{"id": 500, "name": "Open tasks", "description": null,
            "category": "general", "category_name": "General", "type": "numeric", "position": 0, "currency": null,
            "options": null, "report": {"numeric": 7}}]}"""))
        return File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath()
    }

    @get:Rule
    val server = StandIn.signedIn(seed(), closeDatabase = false)

    private fun awaitTrue(what: String, condition: () -> Boolean) = StandIn.awaitTrue(what, condition)

    @Test
    fun portfoliosAreListedSortedFilteredAndDeleted() {
        val viewModel = PortfoliosViewModel()
        awaitTrue("the portfolios") { viewModel.state.portfolios.size == 2 }
        assertEquals(listOf("Apps", "Growth"), viewModel.state.portfolios.map { it.name })
        val growth = viewModel.state.portfolios[1]
        assertEquals(listOf(1, 0, 1, 0), listOf(growth.majorKpiDeviations, growth.minorKpiDeviations, growth.noKpiDeviations, growth.noKpiReports))

        viewModel.applySortAndFilters(AppPreferences.PortfoliosSortBy.DEVIATIONS, PortfoliosFilters())
        assertEquals(listOf("Growth", "Apps"), viewModel.state.portfolios.map { it.name })
        viewModel.applySortAndFilters(AppPreferences.PortfoliosSortBy.DEVIATIONS,
            PortfoliosFilters(deviationsFilter = DeviationsFilter(setOf(PortfolioProject.Deviation.NO_REPORTS.value))))
        assertEquals(listOf("Apps"), viewModel.state.portfolios.map { it.name })
        assertEquals("Showing 1 of 2", viewModel.state.filtersTitle)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DeletePortfolioDialog.newInstance(300)
        dialog.showDeleteConfirmation(activity, activity.supportFragmentManager)
        awaitTrue("the dialog") { dialog.positiveButton != null }
        dialog.positiveButton.performClick()
        awaitTrue("the deletion") { AppDatabase.get().portfolioDao().getAll().map { it.id } == listOf(301L) }
        viewModel.applySortAndFilters(AppPreferences.PortfoliosSortBy.NAME, PortfoliosFilters())
        viewModel.syncData(showProgress = true)
        awaitTrue("the next sync") { !viewModel.state.showRefreshIndicator }
        assertEquals(listOf("Apps"), viewModel.state.portfolios.map { it.name })
    }

    @Test
    fun aPortfoliosWorkspacesShowTheirStatusSortedAndFiltered() {
        val viewModel = PortfolioWorkspacesViewModel(300)
        awaitTrue("the workspaces") { viewModel.uiState.projects.size == 2 }
        assertEquals(listOf("Launch" to "On track", "Website" to "Late"), viewModel.uiState.projects.map { it.name to it.status })

        for (sortBy in listOf(AppPreferences.PortfolioWorkspacesSortBy.DEVIATIONS, AppPreferences.PortfolioWorkspacesSortBy.PRIORITY,
                AppPreferences.PortfolioWorkspacesSortBy.CURRENT_MILESTONE)) {
            viewModel.updateSortAndFilters(sortBy, PortfolioWorkspacesFilters())
            assertEquals(sortBy.name, listOf("Website", "Launch"), viewModel.uiState.projects.map { it.name })
        }
        viewModel.updateSortAndFilters(AppPreferences.PortfolioWorkspacesSortBy.NAME,
            PortfolioWorkspacesFilters(prioritiesFilter = PriorityFilter(setOf(1))))
        assertEquals(listOf("Launch"), viewModel.uiState.projects.map { it.name })
    }

    @Test
    fun aWorkspacesKpiReportIsShownAndEdited() {
        val kpis = KpiListLoader(10)
        var shown: List<Kpi> = emptyList()
        kpis.observeForever { shown = it ?: emptyList() }
        SyncManager.getInstance().fetch(KpiFetch(10))
        awaitTrue("the KPI") { shown.size == 1 }
        val report = shown[0].report as KpiNumericReport
        assertEquals("7", report.displayValue())

        report.text = "12"
        SyncManager.getInstance().submit(UpdateKpiReports(10, listOf(report)))
        awaitTrue("the edited report") { (shown.firstOrNull()?.report as KpiNumericReport?)?.text == "12" }
    }
}
