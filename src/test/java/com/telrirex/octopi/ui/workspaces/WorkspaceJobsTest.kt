package com.telrirex.octopi.ui.workspaces

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.sync.MainScreen
import app.sync.StandIn
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Kpi
import com.telrirex.octopi.data.KpiStatusReport
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.cards.DatePickerDialog
import com.telrirex.octopi.ui.workspaces.details.WorkspaceStatusEditActivity
import com.telrirex.octopi.ui.workspaces.details.WorkspaceStatusPickerFragment
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.WorkspaceOverdueCardsActivity
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.CardItem
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.OverdueCardsAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Path
import app.sync.ScreenSteps

/**
 * A workspace's pages from the main screen's Workspaces section, against the stand-in server,
 * seeded with two overdue cards of the Website's board; the workspace Launch reports its status
 * with a status KPI and a numeric one.
 */
@RunWith(RobolectricTestRunner::class)
class WorkspaceJobsTest {
    /** The seed in stubs/server with this test's cards added, written to a temporary file. */
    private fun seed(): Path {
        val seed = StandIn.seed()
        val cards = seed.getAsJsonArray("cards")
        // Two copies of the seed's card, unassigned and overdue: one in the board's first column (not started), one in the second
        for ((id, column, title, due) in listOf(listOf(201L, 101L, "Order the domain", "2026-01-15T09:00:00Z"), listOf(202L, 102L, "Fix the footer", "2026-01-20T09:00:00Z"))) {
            cards.add(cards[0].deepCopy().asJsonObject.apply {
                addProperty("id", id as Long); addProperty("column_id", column as Long); addProperty("title", title as String)
                addProperty("due_date", due as String); add("assignee", JsonNull.INSTANCE)
            })
        }
        return StandIn.seedFile(seed.toString())
    }

    @get:Rule
    val server = StandIn.signedIn(seed())

    private lateinit var activity: MainActivity

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) view.children.flatMap { texts(it) }.toList() else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /** A workspace's pages, opened from the Workspaces section. */
    private fun workspace(name: String): View {
        activity = MainScreen.start()
        val list = MainScreen.open(activity, activity.getString(R.string.nav_workspaces)).requireView()
        assertEquals(activity.getString(R.string.nav_workspaces), activity.findViewById<Toolbar>(R.id.toolbar).title?.toString())
        ScreenSteps.tapText(list, name)
        StandIn.awaitTrue("the workspace's pages") { activity.supportFragmentManager.fragments.last().view?.findViewById<View>(R.id.pager) != null }
        return activity.supportFragmentManager.fragments.last().requireView()
    }

    @Test
    fun aWorkspacesOverdueCardsAreListedNotStartedAndStarted() {
        val pages = workspace("Website")
        ScreenSteps.tapText(pages, activity.getString(R.string.workspace_tab_reports))
        ScreenSteps.tapText(pages, activity.getString(R.string.due_date_overdue) + "  2")
        val overdue = ScreenSteps.follow(activity, WorkspaceOverdueCardsActivity::class.java)
        val list = MainScreen.find(overdue.findViewById(R.id.fragment_container)) { it is RecyclerView } as RecyclerView
        fun titles() = (list.adapter as OverdueCardsAdapter).allItems.filterIsInstance<CardItem>().map { it.card.title }

        StandIn.awaitTrue("the not-started cards") { titles() == listOf("Order the domain") }
        StandIn.awaitTrue("the board's header and its card shown") { MainScreen.draw(overdue); listOf("Sprint board", "Order the domain").all { ScreenSteps.findText(list, it)?.isShown == true } }
        ScreenSteps.tapText(overdue.findViewById(R.id.fragment_container), activity.getString(R.string.start_date_in_progress))
        StandIn.awaitTrue("the started cards") { titles() == listOf("Fix the footer") }
    }

    @Test
    fun aWorkspacesKpisAreShownAndItsStatusPickedAndSaved() {
        val pages = workspace("Launch")
        ScreenSteps.tapText(pages, activity.getString(R.string.workspace_tab_status))
        StandIn.awaitTrue("the KPI rows") { texts(pages).containsAll(listOf("Health", Kpi.Status.GREEN.title, "fine", "Open tasks", "7")) }

        MainScreen.tap(pages.findViewById(R.id.status_edit_button))
        val edit = ScreenSteps.follow(activity, WorkspaceStatusEditActivity::class.java)
        StandIn.awaitTrue("the status row") { edit.findViewById<TextView>(R.id.headerTitleView) != null }
        val status = edit.findViewById<TextView>(R.id.headerTitleView)
        assertEquals(Kpi.Status.GREEN.title, status.text.toString())

        MainScreen.tap(status)
        StandIn.awaitTrue("the status picker") { edit.supportFragmentManager.findFragmentByTag(WorkspaceStatusPickerFragment.tag)?.view != null }
        ScreenSteps.tapText(edit.supportFragmentManager.findFragmentByTag(WorkspaceStatusPickerFragment.tag)!!.requireView(), Kpi.Status.RED.title)
        StandIn.awaitTrue("the picked status") { status.text.toString() == Kpi.Status.RED.title }
        edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_save, 0)
        StandIn.awaitTrue("the server's saved status") {
            (AppDatabase.get().kpiDao().getListWithReports(11).firstOrNull { it.name == "Health" }?.report as KpiStatusReport?)?.status == Kpi.Status.RED
        }
    }

    @Test
    fun aDateKpisPickerCancelledKeepsItsDate() {
        // This class's seed with a date KPI added to Launch's
        val seed = JsonParser.parseString(seed().toFile().readText()).asJsonObject
        seed.getAsJsonObject("kpi_reports").getAsJsonArray("11").add(JsonParser.parseString(
            """{"id": 502, "name": "Go-live", "category": "time", "category_name": "Time", "type": "date", "position": 2, "report": {"date": "2026-05-04"}}"""))
        val own = StandIn.start(StandIn.seedFile(seed.toString()))
        StandIn.signIn()
        val pages = workspace("Launch")
        ScreenSteps.tapText(pages, activity.getString(R.string.workspace_tab_status))
        StandIn.awaitTrue("the KPI rows") { texts(pages).contains("Health") }
        MainScreen.tap(pages.findViewById(R.id.status_edit_button))
        val edit = ScreenSteps.follow(activity, WorkspaceStatusEditActivity::class.java)
        StandIn.awaitTrue("the date row") { ScreenSteps.findText(edit.window.decorView, "2026-05-04") != null }
        val date = ScreenSteps.findText(edit.window.decorView, "2026-05-04")!!
        MainScreen.tap(date)
        val picker = ScreenSteps.await(edit, DatePickerDialog::class.java)
        ScreenSteps.tapText(picker.requireView(), edit.getString(R.string.cancel))
        StandIn.awaitTrue("the picker closed") { !picker.isAdded }
        assertEquals("2026-05-04", date.text.toString())
        own.stop()
    }

    @Test
    fun aWorkspacesReportsCountItsIssuesRisksCardsAndActivities() {
        // This class's seed, its cards with the user as their creator, as the main screen's fetch needs them
        val seed = JsonParser.parseString(seed().toFile().readText()).asJsonObject
        seed.getAsJsonArray("cards").forEach { it.asJsonObject.add("creator", seed.getAsJsonArray("members")[0]) }
        val own = StandIn.start(StandIn.seedFile(seed.toString()))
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
