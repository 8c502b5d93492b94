package com.telrirex.octopi.ui.workspaces

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.sync.StandIn
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.sync.fetch.KpiFetch
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Kpi
import com.telrirex.octopi.data.KpiStatusReport
import com.telrirex.octopi.ui.workspaces.details.WorkspaceStatusEditActivity
import com.telrirex.octopi.ui.workspaces.details.WorkspaceStatusPickerFragment
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.CardItem
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.OverdueCardsAdapter
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.WorkspaceOverdueCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Path
import app.sync.MainScreen
import android.view.View
import app.sync.ScreenSteps

/**
 * A workspace's pages against the stand-in server, seeded with two overdue cards of the Website's board
 * and a status KPI of the Website.
 */
@RunWith(RobolectricTestRunner::class)
class WorkspaceJobsTest {
    private fun card(id: Long, column: Long, title: String, due: String) = """
        {"id": $id, "board_id": 100, "label_id": null, "column_id": $column, "title": "$title", "description": "",
         "is_done": false, "is_blocked": false, "comment_count": 0, "created_time": "2026-01-01T09:00:00Z", "planlet_id": null,
         "start_date": null, "due_date": "$due", "dependencies": {"predecessors": 0, "successors": 0},
         "project": {"id": 10, "name": "Website"}, "creator": null, "assignee": null, "tags": [], "contributors": [],
         "all_attachments": [], "custom_fields": {}}"""

    /** The seed in stubs/server with this test's cards added, written to a temporary file. */
    private fun seed(): Path {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("cards").add(JsonParser.parseString(card(201, 101, "Order the domain", "2026-01-15T09:00:00Z")))
        seed.getAsJsonArray("cards").add(JsonParser.parseString(card(202, 102, "Fix the footer", "2026-01-20T09:00:00Z")))
        seed.add("kpi_reports", JsonParser.parseString("""{"10": [{"id": 500, "name": "Health", "description": null,
            "category": "status", "category_name": "Status", "type": "status", "position": 0, "currency": null,
            "options": null, "report": {"status": 1, "text": "fine"}}]}"""))
        return File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath()
    }

    @get:Rule
    val server = StandIn.signedIn(seed())

    @Test
    fun aWorkspacesOverdueCardsAreListedNotStartedAndStarted() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WorkspaceOverdueCardsActivity.start(from, 10)
        val activity = Robolectric.buildActivity(WorkspaceOverdueCardsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView() as LinearLayout
        val adapter = (page.getChildAt(1) as RecyclerView).adapter as OverdueCardsAdapter
        fun titles() = adapter.allItems.filterIsInstance<CardItem>().map { it.card.title }

        StandIn.awaitTrue("the not-started cards") { titles() == listOf("Order the domain") }
        (page.getChildAt(0) as TabLayout).getTabAt(1)!!.select()
        assertEquals(listOf("Fix the footer"), titles())
    }

    @Test
    fun aWorkspacesStatusIsPickedAndSaved() {
        StandIn.sync(KpiFetch(10))
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WorkspaceStatusEditActivity.launch(from, 10)
        val activity = Robolectric.buildActivity(WorkspaceStatusEditActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.awaitTrue("the status row") { activity.findViewById<TextView>(R.id.headerTitleView) != null }
        val status = activity.findViewById<TextView>(R.id.headerTitleView)
        assertEquals(Kpi.Status.GREEN.title, status.text.toString())

        status.performClick()
        StandIn.awaitTrue("the status picker") { activity.supportFragmentManager.findFragmentByTag(WorkspaceStatusPickerFragment.tag) != null }
        (activity.supportFragmentManager.findFragmentByTag(WorkspaceStatusPickerFragment.tag) as WorkspaceStatusPickerFragment).onItemClicked(Kpi.Status.RED)
        StandIn.awaitTrue("the picked status") { status.text.toString() == Kpi.Status.RED.title }
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_save, 0)
        StandIn.awaitTrue("the server's saved status") {
            (AppDatabase.get().kpiDao().getListWithReports(10).single().report as KpiStatusReport).status == Kpi.Status.RED
        }
    }

    @Test
    fun aWorkspacesReportsCountItsIssuesRisksCardsAndActivities() {
        // This class's seed, its cards with the user as their creator, as the main screen's fetch needs them
        val seed = JsonParser.parseString(seed().toFile().readText()).asJsonObject
        seed.getAsJsonArray("cards").forEach { it.asJsonObject.add("creator", seed.getAsJsonArray("members")[0]) }
        val own = stubs.server.StandInServer.start(0, File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath())
        StandIn.useServer(own.port())
        StandIn.signIn()
        val activity = MainScreen.start()
        fun reports(workspace: String): View {
            val list = MainScreen.open(activity, activity.getString(R.string.nav_workspaces)).requireView()
            ScreenSteps.tapText(list, workspace)
            ScreenSteps.tapText(activity.window.decorView, activity.getString(R.string.workspace_tab_reports))
            return activity.window.decorView
        }
        fun row(title: Int, count: Int) = activity.getString(title) + "  " + count

        val website = reports("Website")
        for (shown in listOf(row(R.string.issues, 1), row(R.string.risks, 1), row(R.string.title_cards, 3), row(R.string.due_date_overdue, 2))) {
            ScreenSteps.reveal(website, shown)
        }
        // The Launch plan's three planlets without children ended in March
        ScreenSteps.reveal(reports("Launch"), row(R.string.card_details_activities, 3))
        own.stop()
    }
}
