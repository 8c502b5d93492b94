package com.telrirex.octopi.ui.issues.filters

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Website's issue list, opened from the main screen's drawer, narrowed on IssuesFiltersActivity. */
@RunWith(RobolectricTestRunner::class)
class IssuesFiltersActivityTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Test
    fun aStatusCheckedOnTheFilterScreenNarrowsTheIssueList() {
        val main = MainScreen.start()
        MainScreen.open(main, main.getString(R.string.issues))
        MainScreen.pickWorkspace(main, "Website")
        val screen = main.supportFragmentManager.findFragmentById(R.id.content_container)!!.requireView() as ViewGroup
        val list = (screen.getChildAt(1) as ViewGroup).getChildAt(0) as RecyclerView
        StandIn.awaitTrue("the workspace's issue") { list.adapter!!.itemCount == 1 }

        MainScreen.tap((screen.getChildAt(0) as ViewGroup).getChildAt(2))
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val filters = Robolectric.buildActivity(IssuesFiltersActivity::class.java, started).setup()
        val statuses = filters.get().findViewById<ExpandableTextSegment>(R.id.segmentOne).expandableContentView as LinearLayout
        MainScreen.tap(statuses.children.map { it as TextSegment }.single { it.leftText.toString() == Issue.Status.CLOSED.title })
        // Leaving the screen pauses it (which stores the filter) before the list hears of the result
        filters.pause()
        filters.get().onBackPressed()
        assertTrue(filters.get().isFinishing)
        assertEquals(hashSetOf(Issue.Status.CLOSED), AppPreferences.requireInstance().getIssuesFilter(10, Issue.Kind.ISSUE).statuses)

        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null)
        StandIn.awaitTrue("the list narrowed to closed issues") { list.adapter!!.itemCount == 0 }
    }
}
