package com.telrirex.octopi.ui.timereports

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.support.ViewUtils
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.sync.api_models.ApiTimeReport
import com.telrirex.octopi.sync.uploads.CreateTimeReport
import com.telrirex.octopi.ui.timereports.report_time.ReportTimeFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The week's time reports screen, from the main screen's drawer: the card worked on with its time, and more time reported from its row. */
@RunWith(RobolectricTestRunner::class)
class TimeReportsScreenTest {
    @get:Rule
    val server = StandIn.signedIn()

    private fun serverMinutes() = StandIn.call<List<ApiTimeReport>> { PPApplication.getApiClient().getTimeReports("cards", "200", 10, it) }.map { it.minutes }

    @Test
    fun theWeeksCardShowsItsTimeAndMoreIsReportedFromItsRow() {
        val main = MainScreen.start()
        StandIn.storeCard(200)
        assertTrue(StandIn.sync(CreateTimeReport(10, TimeReport.ArtifactType.CARDS, "200", DateTime.now(), 60)))
        MainScreen.tapDrawerItem(main, main.getString(R.string.nav_time_report))
        val screen = Robolectric.buildActivity(TimeReportsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = screen.supportFragmentManager.findFragmentByTag(TimeReportsFragment.TAG)!!.requireView() as RecyclerView
        fun holders() = list.children.map { list.getChildViewHolder(it) }.toList()
        fun total() = holders().filterIsInstance<TimeReportsAdapter.HeaderViewHolder>().single().rightTitleView.text.toString()
        StandIn.awaitTrue("the card's row") { holders().any { it.itemView.tag is Card } }
        assertEquals(ViewUtils.formatMinutes(60L), total())

        MainScreen.tap(holders().first { it.itemView.tag is Card }.itemView)
        StandIn.awaitTrue("the report dialog") { screen.supportFragmentManager.fragments.any { it is ReportTimeFragment && it.view != null } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ReportTimeFragment>().single()
        val input = dialog.requireView().findViewById<EditText>(R.id.report_input)
        // No hours is no report; hours are typed with a comma or a dot and reported as whole minutes
        input.setText("")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        input.setText("1,255")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StandIn.awaitTrue("the week's new total") { total() == ViewUtils.formatMinutes(135L) }
        assertEquals(listOf(60L, 75L), serverMinutes())
    }
}
