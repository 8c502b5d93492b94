package com.telrirex.octopi.ui.plan

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.StandIn
import app.sync.fetch.PlanletDependencySync
import app.sync.fetch.ProjectPlanletsFetch
import app.sync.fetch.ProjectsSync
import app.ui.binding.MainNavigationBinding
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiPlanlet
import com.telrirex.octopi.sync.uploads.plan.UpdatePlanlet
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.navigation.MainNavigationView
import com.telrirex.octopi.ui.plan.chart.GanttView
import com.telrirex.octopi.ui.plan.chart.components.TimeLine
import events.PlanletSearchQueryEvent
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import planlets.PlanletCardsDialog
import planlets.PlanletEstimateDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The plan jobs from the app's screens against the stand-in server's plan of the workspace "Launch" (11). */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    @get:Rule
    val standIn = StandIn.signedIn()

    private fun serverPlanlet(id: Long) = StandIn.call<List<ApiPlanlet>> { PPApplication.getApiClient().getPlanlets(11, it) }.singleOrNull { it.id == id }

    private fun day(date: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun fetchPlan() {
        assertTrue(StandIn.sync(ProjectsSync()))
        assertTrue(StandIn.sync(ProjectPlanletsFetch(11)))
        assertTrue(StandIn.sync(PlanletDependencySync(11)))
    }

    /** Opens the plan tool from the main screen's navigation, on the workspace that has a plan. */
    private fun openPlanTool(): Pair<MainActivity, PlanToolFragment> {
        fetchPlan()
        PPApplication.setCurrentProject(AppDatabase.get().projectDao()[11])
        PreferenceManager.getDefaultSharedPreferences(PPApplication.getApp()).edit().putBoolean("showPlanTool", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StandIn.awaitTrue("the main screen") { activity.supportFragmentManager.findFragmentById(R.id.content_container) != null }
        MainNavigationBinding.bind(activity.findViewById<MainNavigationView>(R.id.navigation_view)).navigationViewLogout.performClick()
        var tool: PlanToolFragment? = null
        StandIn.awaitTrue("the plan tool") {
            tool = activity.supportFragmentManager.findFragmentById(R.id.content_container) as? PlanToolFragment
            tool?.view != null
        }
        return activity to tool!!
    }

    private fun planList(tool: PlanToolFragment): RecyclerView {
        var list: RecyclerView? = null
        StandIn.awaitTrue("the plan list") {
            list = tool.childFragmentManager.fragments.filterIsInstance<PlanFragment>().firstOrNull()?.view?.findViewById(R.id.list)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        return list!!
    }

    private fun names(list: RecyclerView) = (list.adapter as PlanletAdapter).let { a -> (0 until a.itemCount).map { a.getItem(it).name } }

    private inline fun <reified T : DialogFragment> awaitDialog(activity: FragmentActivity): T {
        var dialog: T? = null
        StandIn.awaitTrue("the ${T::class.java.simpleName}") {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        return dialog!!
    }

    private fun <T : View> find(root: View, type: Class<T>): T? = if (type.isInstance(root)) type.cast(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /** Opens a planlet's details screen and waits for its details tab to show the planlet. */
    private fun openDetails(planletId: Long): Pair<PlanletDetailsActivity, PlanletDetailsFragment2> {
        val activity = Robolectric.buildActivity(PlanletDetailsActivity::class.java, PlanletDetailsActivity.createIntent(11, planletId, null)).setup().get()
        var tab: PlanletDetailsFragment2? = null
        StandIn.awaitTrue("the details tab") {
            tab = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PlanletDetailsFragment2>().firstOrNull()
            tab?.view?.findViewById<View>(R.id.details_date)?.isClickable == true
        }
        return activity to tab!!
    }

    @Test
    fun planToolListsTheTreeSearchesSortsAndCreatesAPlanlet() {
        val (activity, tool) = openPlanTool()
        val list = planList(tool)
        assertEquals(listOf("Design", "Build"), names(list))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.toggle_container).performClick()
        assertEquals(listOf("Design", "Wireframes", "Mockups", "Build"), names(list))
        EventBus.getDefault().post(PlanletSearchQueryEvent("mock"))
        assertEquals(listOf("Mockups"), names(list))
        EventBus.getDefault().post(PlanletSearchQueryEvent(""))

        SortingDialogFragment.newInstance(tool).show(activity.supportFragmentManager)
        val sorting = awaitDialog<SortingDialogFragment>(activity)
        val choices = find(sorting.requireView(), RecyclerView::class.java)!!
        val byName = (0 until choices.adapter!!.itemCount).first { AppPreferences.PlanletListSorting.values()[it] == AppPreferences.PlanletListSorting.NAME }
        choices.findViewHolderForAdapterPosition(byName)!!.itemView.performClick()
        StandIn.awaitTrue("the list by name") { names(list) == listOf("Build", "Mockups", "Wireframes") }

        val dialog = PlanletCreateDialog.create(0, 11, null)
        dialog.show(activity.supportFragmentManager, "dialog")
        StandIn.awaitTrue("the create dialog") { dialog.view != null }
        assertFalse(dialog.positiveButton.isEnabled)
        dialog.requireView().findViewById<EditText>(R.id.planlet_title).setText("Launch party")
        dialog.positiveButton.performClick()
        StandIn.awaitTrue("the new planlet in the list") { "Launch party" in names(list) }
        assertEquals("3", StandIn.call<List<ApiPlanlet>> { PPApplication.getApiClient().getPlanlets(11, it) }.single { it.name == "Launch party" }.wbs)
    }

    @Test
    fun aNameOfBlanksIsRefused() {
        fetchPlan()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PlanletCreateDialog.create(0, 11, null)
        dialog.show(activity.supportFragmentManager, "dialog")
        StandIn.awaitTrue("the create dialog") { dialog.view != null }
        dialog.requireView().findViewById<EditText>(R.id.planlet_title).setText("   ")
        dialog.positiveButton.performClick()
        StandIn.awaitTrue("the dialog closed") { !dialog.isAdded }
        assertEquals(4, StandIn.call<List<ApiPlanlet>> { PPApplication.getApiClient().getPlanlets(11, it) }.size)
    }

    @Test
    fun theChartDrawsThePlanAndATapOpensAPlanlet() {
        val (activity, tool) = openPlanTool()
        planList(tool)
        val chart = tool.requireView().findViewById<GanttView>(R.id.chartView)
        chart.setCenterX(DateTime(2026, 3, 8, 0, 0).millis.toDouble())
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1000, 800)
        val y = TimeLine.getHeight() + 20f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 500f, y, 0))
        }
        StandIn.awaitTrue("the planlet opened") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PlanletDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(120L, intent.getLongExtra("planletId", 0))
    }

    @Test
    fun planletDetailsEditsReachTheServer() {
        fetchPlan()
        StandIn.call<ApiCard> { PPApplication.getApiClient().createCard(10, 100, 101, "Check the mockups", null, null, 122L, null, null, it) }
        val (activity, tab) = openDetails(122)

        tab.requireView().findViewById<View>(R.id.details_date).performClick()
        val range = awaitDialog<PlanletRangeDialog>(activity)
        range.onDateSet(DateTime(2026, 3, 10, 0, 0), Bundle().apply { putInt("start_or_end", 0) })
        StandIn.awaitTrue("the new start") { day(serverPlanlet(122)!!.startDate) == "2026-03-10" }
        range.onDateSet(DateTime(2026, 3, 20, 0, 0), Bundle().apply { putInt("start_or_end", 1) })
        StandIn.awaitTrue("the new end") { day(serverPlanlet(122)!!.endDate) == "2026-03-20" }
        range.dismiss()

        tab.onMenuItemSelected(5)
        val estimate = awaitDialog<PlanletEstimateDialog>(activity).dialog as AlertDialog
        find(estimate.window!!.decorView, EditText::class.java)!!.setText("2.5")
        estimate.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandIn.awaitTrue("the estimate") { serverPlanlet(122)!!.estimatedTime?.estimatedTime == 9000L }

        tab.requireView().findViewById<View>(R.id.details_dependencies).performClick()
        val dependencies = awaitDialog<PlanletDependenciesDialog>(activity)
        val preceded = dependencies.requireView().findViewById<ListView>(R.id.first_list)
        StandIn.awaitTrue("the preceding planlet") { preceded.adapter?.count == 1 && preceded.adapter.getItem(0).toString().contains("Wireframes") }
        dependencies.dismiss()

        StandIn.awaitTrue("the linked card") { tab.requireView().findViewById<View>(R.id.details_cards).visibility == View.VISIBLE }
        tab.requireView().findViewById<View>(R.id.details_cards).performClick()
        val cards = (awaitDialog<PlanletCardsDialog>(activity).dialog as AlertDialog).listView
        StandIn.awaitTrue("the card in the list") { cards.adapter?.count == 1 && cards.adapter.getItem(0) == "Check the mockups" }
    }

    @Test
    fun aRefusedDateIsReverted() {
        fetchPlan()
        assertFalse(StandIn.sync(UpdatePlanlet(11, 122, UpdatePlanlet.PropertyChange.startDate(DateTime(2026, 4, 30, 0, 0)))))
        assertEquals("2026-03-09", day(AppDatabase.get().planletDao().get(122)!!.startDate))
        assertEquals("2026-03-09", day(serverPlanlet(122)!!.startDate))
    }

    @Test
    fun aPlanletIsMovedAndDeletedFromItsDetails() {
        fetchPlan()
        val (activity, _) = openDetails(122)
        val toolbar = find(activity.window.decorView, Toolbar::class.java)!!
        toolbar.menu.performIdentifierAction(R.id.action_move, 0)
        val move = awaitDialog<MovePlanletDialog>(activity)
        val targets = move.requireView().findViewById<RecyclerView>(R.id.groupRecyclerView)
        StandIn.awaitTrue("the move targets") { (targets.adapter?.itemCount ?: 0) > 0 }
        val build = (targets.adapter as PlanletAdapter).let { a -> (0 until a.itemCount).first { a.getItem(it).id == 123L } }
        targets.findViewHolderForAdapterPosition(build)!!.itemView.performClick()
        move.positiveButton.performClick()
        StandIn.awaitTrue("the move") { serverPlanlet(122)!!.parentId == null }
        assertEquals("2", serverPlanlet(122)!!.wbs)

        toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        val delete = awaitDialog<DeletePlanletDialog>(activity)
        delete.positiveButton.performClick()
        StandIn.awaitTrue("the delete") { serverPlanlet(122) == null }
        StandIn.awaitTrue("the details closed") { activity.isFinishing }
        assertNotEquals(null, serverPlanlet(123))
    }
}
