package com.telrirex.octopi.ui.issues.filters

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.sync.StandIn
import app.sync.fetch.ProjectsSync
import app.ui.binding.MainNavigationBinding
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.navigation.MainNavigationView
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import issues.IssuesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The workspace's issue list, opened from the menu, narrowed on IssuesFiltersActivity. */
@RunWith(RobolectricTestRunner::class)
class IssuesFiltersActivityTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Test
    fun aStatusCheckedOnTheFilterScreenNarrowsTheIssueList() {
        assertTrue(StandIn.sync(ProjectsSync()))
        PPApplication.setCurrentProject(AppDatabase.get().projectDao()[10])
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainNavigationBinding.bind(main.findViewById<MainNavigationView>(R.id.navigation_view)).drawerFiles.performClick()
        StandIn.awaitTrue("the issues screen") { main.supportFragmentManager.findFragmentById(R.id.content_container) is IssuesFragment }
        val screen = main.supportFragmentManager.findFragmentById(R.id.content_container)!!.requireView() as ViewGroup
        val list = (screen.getChildAt(1) as ViewGroup).getChildAt(0) as RecyclerView
        StandIn.awaitTrue("the workspace's issue") { list.adapter!!.itemCount == 1 }

        (screen.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val filters = Robolectric.buildActivity(IssuesFiltersActivity::class.java, started).setup()
        val statuses = filters.get().findViewById<ExpandableTextSegment>(R.id.segmentOne).expandableContentView as LinearLayout
        statuses.children.map { it as TextSegment }.single { it.leftText.toString() == Issue.Status.CLOSED.title }.performClick()
        // Leaving the screen pauses it (which stores the filter) before the list hears of the result
        filters.pause()
        filters.get().onBackPressed()
        assertTrue(filters.get().isFinishing)
        assertEquals(hashSetOf(Issue.Status.CLOSED), AppPreferences.requireInstance().getIssuesFilter(10, Issue.Kind.ISSUE).statuses)

        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null)
        StandIn.awaitTrue("the list narrowed to closed issues") { list.adapter!!.itemCount == 0 }
    }
}
