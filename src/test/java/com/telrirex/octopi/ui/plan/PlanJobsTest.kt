package com.telrirex.octopi.ui.plan

import android.widget.EditText
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.StandIn
import app.sync.fetch.ProjectPlanletsFetch
import app.sync.fetch.ProjectsSync
import app.ui.binding.MainNavigationBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiPlanlet
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.navigation.MainNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The plan jobs from the main screen against the stand-in server's plan of the workspace "Launch" (11). */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    @get:Rule
    val standIn = StandIn.signedIn()

    private fun serverPlanlets() = StandIn.call<List<ApiPlanlet>> { PPApplication.getApiClient().getPlanlets(11, it) }

    /** Opens the plan tool from the main screen's navigation, on the workspace that has a plan. */
    private fun openPlanTool(): Pair<MainActivity, PlanToolFragment> {
        assertTrue(StandIn.sync(ProjectsSync()))
        PPApplication.setCurrentProject(AppDatabase.get().projectDao()[11])
        assertTrue(StandIn.sync(ProjectPlanletsFetch(11)))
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

    @Test
    fun planToolListsTheTreeAndCreatesAPlanlet() {
        val (activity, tool) = openPlanTool()
        val list = planList(tool)
        assertEquals(listOf("Design", "Build"), names(list))

        val dialog = PlanletCreateDialog.create(0, 11, null)
        dialog.show(activity.supportFragmentManager, "dialog")
        StandIn.awaitTrue("the create dialog") { dialog.view != null }
        assertFalse(dialog.positiveButton.isEnabled)
        dialog.requireView().findViewById<EditText>(R.id.planlet_title).setText("Launch party")
        dialog.positiveButton.performClick()
        StandIn.awaitTrue("the new planlet in the list") { names(list) == listOf("Design", "Build", "Launch party") }
        assertEquals("3", serverPlanlets().single { it.name == "Launch party" }.wbs)
    }
}
