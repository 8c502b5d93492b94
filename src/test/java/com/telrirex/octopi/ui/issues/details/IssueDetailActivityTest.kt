package com.telrirex.octopi.ui.issues.details

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiIssue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The issue screen, from the Website's issue list: the issue is renamed in its header and deleted through its menu's confirmation. */
@RunWith(RobolectricTestRunner::class)
class IssueDetailActivityTest {
    @get:Rule
    val server = StandIn.signedIn()

    private fun serverIssues() = StandIn.call<List<ApiIssue>> { PPApplication.getApiClient().getIssues(10, it) }

    @Test
    fun anIssueIsRenamedOnItsScreenAndDeletedThroughItsMenu() {
        val main = MainScreen.start()
        MainScreen.open(main, main.getString(R.string.issues))
        MainScreen.pickWorkspace(main, "Website")
        var row: View? = null
        StandIn.awaitTrue("the issue's row") { row = MainScreen.find(main.window.decorView) { it is TextView && it.text.toString() == "Login fails on old browsers" }; row != null }
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        MainScreen.tap(row!!)
        val activity = Robolectric.buildActivity(IssueDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val title = activity.findViewById<View>(R.id.header_container).findViewById<EditText>(R.id.title)
        // The screen's own fetch ends before the user edits the name (a later load would put the old name back)
        StandIn.awaitTrue("the issue's name") { title.text.toString() == "Login fails on old browsers" }
        StandIn.awaitFetchesEnd()

        MainScreen.tap(title)
        title.requestFocus()
        title.setText("Login fails on old phones")
        MainScreen.tap(activity.findViewById(R.id.second_button))
        StandIn.awaitTrue("the new name on the server") { serverIssues().single { it.id == 300L }.name == "Login fails on old phones" }

        MainScreen.tap(activity.findViewById(R.id.delete))
        StandIn.awaitTrue("the confirmation") { activity.supportFragmentManager.fragments.any { it is DeleteIssueDialog && it.view != null } }
        MainScreen.tap(activity.supportFragmentManager.fragments.filterIsInstance<DeleteIssueDialog>().single().positiveButton)
        StandIn.awaitTrue("the issue gone from the server") { serverIssues().map { it.id } == listOf(301L) }
        StandIn.awaitTrue("the screen closed") { activity.isFinishing }
    }
}
