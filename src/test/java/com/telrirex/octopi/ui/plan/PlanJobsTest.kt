package com.telrirex.octopi.ui.plan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.sync.api_models.ApiAttachment
import com.telrirex.octopi.uiglobal.pick_attachments.AddAttachmentDialog
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachmentActivity
import com.telrirex.octopi.uiglobal.pick_attachments.RemoveAttachmentFragment
import com.telrirex.octopi.uiglobal.views.AttachmentsView
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import java.io.File
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.sync.MainScreen
import app.sync.StandIn
import app.sync.fetch.ProjectPlanletsFetch
import app.sync.fetch.ProjectsSync
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiPlanlet
import com.telrirex.octopi.sync.uploads.plan.UpdatePlanlet
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.plan.chart.GanttView
import com.telrirex.octopi.ui.plan.chart.components.TimeLine
import com.telrirex.octopi.ui.timereports.report_time.ReportTimeFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import planlets.PlanletCardsDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.sync.ScreenSteps

/** The plan jobs from the app's screens against the stand-in server's plan of the workspace "Launch" (11). */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    @get:Rule
    val standIn = StandIn.signedIn()

    /** The app keeps its preferences for the process: the next test starts with the plan's own order. */
    @After
    fun restoreOrder() = AppPreferences.requireInstance().setPlanletListSorting(AppPreferences.PlanletListSorting.WBS)

    private fun serverPlanlet(id: Long) = StandIn.call<List<ApiPlanlet>> { PPApplication.getApiClient().getPlanlets(11, it) }.singleOrNull { it.id == id }

    private fun day(date: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /** Opens the plan tool from the main screen's drawer; it shows the plan of the one workspace that has one. */
    private fun openPlanTool(): Pair<MainActivity, PlanToolFragment> {
        val activity = MainScreen.start()
        return activity to MainScreen.open(activity, activity.getString(R.string.plan)) as PlanToolFragment
    }

    /** The plan tool's list tab, with the tree's first parent expanded. */
    private fun planList(activity: MainActivity, tool: PlanToolFragment): RecyclerView {
        ScreenSteps.tapText(tool.requireView(), activity.getString(R.string.menu_subtool_plan))
        var list: RecyclerView? = null
        StandIn.awaitTrue("the plan list") {
            list = tool.childFragmentManager.fragments.filterIsInstance<PlanFragment>().firstOrNull()?.view?.findViewById(R.id.list)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        StandIn.awaitTrue("the rows") { list!!.findViewHolderForAdapterPosition(0) != null }
        return list!!
    }

    /**
     * Taps the first parent's More until its children are listed: the plan list folds its tree again
     * when the plan tool's workspace is set anew, which can come after the first rows show.
     */
    private fun expand(list: RecyclerView) = StandIn.awaitTrue("the first parent's children") {
        names(list).size == 4 || false.also { ScreenSteps.tapText(list, list.context.getString(R.string.more)) }
    }

    private fun names(list: RecyclerView) = (list.adapter as PlanletAdapter).let { a -> (0 until a.itemCount).map { a.getItem(it).name } }

    fun allFragments(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { allFragments(it.childFragmentManager.fragments) }

    private inline fun <reified T : DialogFragment> awaitDialog(activity: FragmentActivity): T {
        var dialog: T? = null
        StandIn.awaitTrue("the ${T::class.java.simpleName}") {
            dialog = allFragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        return dialog!!
    }

    private fun <T : View> find(root: View, type: Class<T>): T? = if (type.isInstance(root)) type.cast(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    private fun <T : View> findAll(root: View, type: Class<T>): List<T> = listOfNotNull(if (type.isInstance(root)) type.cast(root) else null) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { findAll(g.getChildAt(it), type) } } ?: emptyList())

    /** Opens a planlet's details screen from its row in the plan list and waits for its details tab to show the planlet. */
    private fun openDetails(activity: MainActivity, list: RecyclerView, name: String): Pair<PlanletDetailsActivity, PlanletDetailsTabFragment> {
        ScreenSteps.tapText(list, name)
        val details = ScreenSteps.follow(activity, PlanletDetailsActivity::class.java)
        var tab: PlanletDetailsTabFragment? = null
        StandIn.awaitTrue("the details tab") {
            tab = details.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PlanletDetailsTabFragment>().firstOrNull()
            tab?.view?.findViewById<View>(R.id.details_date)?.isClickable == true
        }
        return details to tab!!
    }

    /** The plan list with the tree's first parent expanded, and a planlet's details screen opened from it. */
    private fun openDetails(name: String): Pair<PlanletDetailsActivity, PlanletDetailsTabFragment> {
        val (activity, tool) = openPlanTool()
        val list = planList(activity, tool)
        StandIn.awaitFetchesEnd()
        expand(list)
        return openDetails(activity, list, name)
    }

    @Test
    fun planToolListsTheTreeSearchesSortsAndCreatesAPlanlet() {
        val (activity, tool) = openPlanTool()
        val list = planList(activity, tool)
        assertEquals(listOf("Design", "Build"), names(list))
        ScreenSteps.reveal(list, "Design")

        expand(list)
        assertEquals(listOf("Design", "Wireframes", "Mockups", "Build"), names(list))
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.performIdentifierAction(R.id.action_search, 0))
        StandIn.awaitTrue("the search open") { menu.findItem(R.id.action_search).isActionViewExpanded }
        val query = (menu.findItem(R.id.action_search).actionView as SearchView).findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        query.requestFocus()
        query.setText("mock")
        StandIn.awaitTrue("the list narrowed to the query") { names(list) == listOf("Mockups") }
        menu.findItem(R.id.action_search).collapseActionView()
        StandIn.awaitTrue("the whole tree again") { names(list) == listOf("Design", "Wireframes", "Mockups", "Build") }

        MainScreen.tap(tool.requireView().findViewById(R.id.fabSecond))
        val sorting = awaitDialog<SortingDialogFragment>(activity)
        val choices = find(sorting.requireView(), RecyclerView::class.java)!!
        val byName = (0 until choices.adapter!!.itemCount).first { AppPreferences.PlanletListSorting.values()[it] == AppPreferences.PlanletListSorting.NAME }
        @Suppress("UNCHECKED_CAST") val adapter = choices.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter.createViewHolder(choices, adapter.getItemViewType(byName)).also { adapter.bindViewHolder(it, byName) }.itemView.performClick()
        StandIn.awaitTrue("the list by name") { names(list) == listOf("Build", "Mockups", "Wireframes") }

        val dialog = createDialog(activity, tool)
        assertFalse(dialog.positiveButton.isEnabled)
        dialog.requireView().findViewById<EditText>(R.id.planlet_title).setText("Launch party")
        MainScreen.tap(dialog.positiveButton)
        StandIn.awaitTrue("the new planlet in the list") { "Launch party" in names(list) }
        assertEquals("3", StandIn.call<List<ApiPlanlet>> { PPApplication.getApiClient().getPlanlets(11, it) }.single { it.name == "Launch party" }.wbs)
        // The new planlet's row lit up once (its highlight faded in and out, to no alpha), the others not
        fun highlights(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.name).text.toString() == name }.map { it.findViewById<View>(R.id.highlight) }
        StandIn.awaitTrue("the new row's highlight played") { highlights("Launch party").any { it.alpha == 0f && it.visibility == View.GONE } }
        assertTrue(highlights("Build").all { it.alpha == 0.3f })
    }

    /** The create dialog of a planlet, from the plan tool's add menu. */
    private fun createDialog(activity: MainActivity, tool: PlanToolFragment): PlanletCreateDialog {
        MainScreen.tap(tool.requireView().findViewById(R.id.fab_action_button))
        ScreenSteps.tapText(tool.requireView(), activity.getString(R.string.planlet))
        return awaitDialog(activity)
    }

    @Test
    fun aNameOfBlanksIsRefused() {
        val (activity, tool) = openPlanTool()
        val dialog = createDialog(activity, tool)
        dialog.requireView().findViewById<EditText>(R.id.planlet_title).setText("   ")
        dialog.positiveButton.performClick()
        StandIn.awaitTrue("the dialog closed") { !dialog.isAdded }
        assertEquals(4, StandIn.call<List<ApiPlanlet>> { PPApplication.getApiClient().getPlanlets(11, it) }.size)
        // Once its item has been used, one tap opens the add menu again
        val button = tool.requireView().findViewById<View>(R.id.fab_action_button)
        MainScreen.tap(button)
        StandIn.awaitTrue("the add menu open") { button.rotation == 135f }
        assertTrue(ScreenSteps.findText(tool.requireView(), activity.getString(R.string.planlet))!!.isShown)
    }

    @Test
    fun theChartDrawsThePlanAndATapOpensAPlanlet() {
        AppPreferences.requireInstance().setGanttZoomLevel(11, GanttView.ZoomLevel.MONTH)
        val (activity, tool) = openPlanTool()
        StandIn.awaitTrue("the plan") { AppDatabase.get().planletDao().getList(11).size == 4 }
        StandIn.awaitFetchesEnd()
        while (shadowOf(activity).nextStartedActivityForResult != null) Unit
        val chart = tool.requireView().findViewById<GanttView>(R.id.chartView)
        chart.setCenterX(DateTime(2026, 3, 8, 0, 0).millis.toDouble())
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1000, 800)
        chart.draw(Canvas(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888)))
        val y = TimeLine.getHeight() + 20f
        val down = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 500f, y, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 500f, y, 0))
        StandIn.awaitTrue("the planlet opened") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PlanletDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(120L, intent.getLongExtra("planletId", 0))

        // A drag 300 px to the left scrolls the chart later; the today button brings it back to today.
        val dayMillis = 24 * 60 * 60 * 1000.0
        val before = chart.centerX
        chart.touch(MotionEvent.ACTION_DOWN, 500f to 400f)
        for (x in listOf(450f, 350f, 200f)) chart.touch(MotionEvent.ACTION_MOVE, x to 400f)
        time += 1000
        chart.touch(MotionEvent.ACTION_UP, 200f to 400f)
        assertEquals(before + 300 / GanttView.ZoomLevel.MONTH.size * dayMillis, chart.centerX, dayMillis / 10)
        MainScreen.tap(tool.requireView().findViewById(R.id.fab_pan_to_today))
        StandIn.awaitTrue("the chart at today") { Math.abs(System.currentTimeMillis() - chart.centerX) < dayMillis }

        // Spreading two fingers zooms in from months to weeks, the level the workspace keeps.
        chart.touch(MotionEvent.ACTION_DOWN, 450f to 400f)
        chart.touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 450f to 400f, 550f to 400f)
        for (step in 1..10) chart.touch(MotionEvent.ACTION_MOVE, 450f - 30 * step to 400f, 550f + 30 * step to 400f)
        chart.touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150f to 400f, 850f to 400f)
        chart.touch(MotionEvent.ACTION_UP, 150f to 400f)
        StandIn.awaitTrue("the week zoom") { AppPreferences.requireInstance().getGanttZoomLevel(11) == GanttView.ZoomLevel.WEEK }
    }

    private var time = SystemClock.uptimeMillis()

    private fun View.touch(action: Int, vararg points: Pair<Float, Float>) {
        time += 100
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second; pressure = 1f; size = 1f } }
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun planletDetailsEditsReachTheServer() {
        StandIn.call<ApiCard> { PPApplication.getApiClient().createCard(10, 100, 101, "Check the mockups", null, null, 122L, null, null, it) }
        val (activity, tab) = openDetails("Mockups")
        ScreenSteps.reveal(tab.requireView(), activity.getString(R.string.planlet_lock_dates))

        tab.requireView().findViewById<View>(R.id.details_date).performClick()
        val range = awaitDialog<PlanletRangeDialog>(activity)
        range.onDateSet(DateTime(2026, 3, 10, 0, 0), Bundle().apply { putInt("start_or_end", 0) })
        StandIn.awaitTrue("the new start") { day(serverPlanlet(122)!!.startDate) == "2026-03-10" }
        StandIn.awaitTrue("the new start shown") { range.requireView().findViewById<EditText>(R.id.duration_text_view).text.toString() == "4" }
        range.onDateSet(DateTime(2026, 3, 20, 0, 0), Bundle().apply { putInt("start_or_end", 1) })
        StandIn.awaitTrue("the new end") { day(serverPlanlet(122)!!.endDate) == "2026-03-20" }
        range.dismiss()

        ScreenSteps.detailsMenu(activity, activity.getString(R.string.title_cards))
        awaitDialog<PlanletCardsDialog>(activity).dismiss()
        ScreenSteps.detailsMenu(activity, activity.getString(R.string.title_time))
        val report = awaitDialog<ReportTimeFragment>(activity).requireView()
        report.findViewById<View>(R.id.estimate_text).performClick()
        report.findViewById<EditText>(R.id.input_estimate).apply { setText("2.5") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StandIn.awaitTrue("the estimate") { serverPlanlet(122)!!.estimatedTime?.estimatedTime == 9000L }
        ScreenSteps.reveal(tab.requireView(), activity.getString(R.string.title_time))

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
        assertTrue(StandIn.sync(ProjectsSync()) && StandIn.sync(ProjectPlanletsFetch(11)))
        assertFalse(StandIn.sync(UpdatePlanlet(11, 122, UpdatePlanlet.PropertyChange.startDate(DateTime(2026, 4, 30, 0, 0)))))
        assertEquals("2026-03-09", day(AppDatabase.get().planletDao().get(122)!!.startDateTime.toDate()))
        assertEquals("2026-03-09", day(serverPlanlet(122)!!.startDate))
    }

    @Test
    fun aPlanletIsMovedAndDeletedFromItsDetailsMenu() {
        val (main, tool) = openPlanTool()
        val list = planList(main, tool)
        expand(list)
        val (blocked, _) = openDetails(main, list, "Mockups")
        val blockedMenu = blocked.findViewById<Toolbar>(R.id.toolbar).menu
        StandIn.awaitTrue("the menu of a planlet with a dependency") { blockedMenu.findItem(R.id.action_move).isVisible }
        assertFalse(blockedMenu.performIdentifierAction(R.id.action_move, 0))

        val (activity, _) = openDetails(main, list, "Build")
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        StandIn.awaitTrue("the move item") { menu.findItem(R.id.action_move).isVisible && menu.findItem(R.id.action_move).isEnabled }
        assertTrue(menu.performIdentifierAction(R.id.action_move, 0))
        val move = awaitDialog<MovePlanletDialog>(activity)
        val targets = move.requireView().findViewById<RecyclerView>(R.id.groupRecyclerView)
        StandIn.awaitTrue("the move targets") { (targets.adapter?.itemCount ?: 0) > 0 }
        val design = (targets.adapter as PlanletAdapter).let { a -> (0 until a.itemCount).first { a.getItem(it).id == 120L } }
        @Suppress("UNCHECKED_CAST") val rows = targets.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        rows.createViewHolder(targets, rows.getItemViewType(design)).also { rows.bindViewHolder(it, design) }.itemView.performClick()
        rows.createViewHolder(targets, rows.getItemViewType(design)).also { rows.bindViewHolder(it, design) }.itemView.findViewById<View>(R.id.root_click).performClick()
        StandIn.awaitTrue("the move to the top") { serverPlanlet(123)!!.wbs == "1" }
        assertEquals("2.2", serverPlanlet(122)!!.wbs)

        assertTrue(menu.performIdentifierAction(R.id.delete, 0))
        val delete = awaitDialog<DeletePlanletDialog>(activity)
        delete.positiveButton.performClick()
        StandIn.awaitTrue("the delete") { serverPlanlet(123) == null }
        StandIn.awaitTrue("the details closed") { activity.isFinishing }
        assertNotEquals(null, serverPlanlet(120))
    }

    @Test
    fun aPlanletTurnedIntoAStepTakesAGroup() {
        val (activity, _) = openDetails("Build")
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        StandIn.awaitTrue("the convert item") { menu.findItem(R.id.action_convert_to_step).isVisible }
        assertTrue(menu.performIdentifierAction(R.id.action_convert_to_step, 0))
        StandIn.awaitTrue("the step on the server") { serverPlanlet(123)!!.kind == 1 }
        StandIn.awaitTrue("the group picker") { 
            activity.findViewById<View>(R.id.common_header).findViewById<View>(R.id.icon).performClick()
            activity.supportFragmentManager.executePendingTransactions()
            activity.supportFragmentManager.fragments.any { it is GroupPickerDialog }
        }
        val picker = awaitDialog<GroupPickerDialog>(activity)
        picker.requireView().findViewById<ViewGroup>(R.id.icon_container).getChildAt(1).performClick()
        StandIn.awaitTrue("the group on the server") { serverPlanlet(123)!!.grouping == Planlet.GROUP_IDS[1] }
    }

    @Test
    fun aDocumentIsAttachedToAPlanletAndDetached() {
        val (activity, tab) = openDetails("Mockups")
        val screen = shadowOf(activity)
        ScreenSteps.detailsMenu(activity, activity.getString(R.string.file_attachments))
        val picker = ScreenSteps.follow(activity, PickAttachmentActivity::class.java)
        val pick = picker.intent
        ScreenSteps.tapText(awaitDialog<AddAttachmentDialog>(picker).requireDialog().window!!.decorView, picker.getString(R.string.attachment_source_files))
        val file = File.createTempFile("brief", ".txt").apply { writeText("Launch brief"); deleteOnExit() }
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        screen.receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val onServer = { StandIn.call<List<ApiAttachment>> { PPApplication.getApiClient().getAttachments(11, 122, it) } }
        StandIn.awaitTrue("the attachment on the server") { onServer().any { it.name == file.name } }

        val attachments = tab.requireView().findViewById<ExpandableTextSegment>(R.id.details_attachments).expandableContentView as AttachmentsView
        StandIn.awaitTrue("the attachment shown") { attachments.childCount == 1 && AppDatabase.get().attachmentDao().getList("122", Attachment.ArtifactType.PLANLET).single().getId() > 0 }
        attachments.getChildAt(0).performClick()
        awaitDialog<RemoveAttachmentFragment>(activity).positiveButton.performClick()
        StandIn.awaitTrue("the attachment gone from the server") { onServer().isEmpty() }
    }

    @Test
    fun aPlanletsActivityShowsItsHistory() {
        val activity = MainScreen.start()
        ScreenSteps.searchAndOpen(activity, "wireframes", "Wireframes")
        val screen = ScreenSteps.follow(activity, PlanletDetailsActivity::class.java)
        ScreenSteps.tab(screen, 1)
        ScreenSteps.reveal(screen.window.decorView, screen.getString(R.string.TEXT_EVENT_HISTORY_CREATE, "Ada Lind"))
    }
}
