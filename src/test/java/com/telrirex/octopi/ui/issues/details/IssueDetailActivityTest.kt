package com.telrirex.octopi.ui.issues.details

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.sync.StandIn
import app.sync.fetch.ProjectIssuesSync
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiIssue
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The issue screen: the issue is renamed in its header and deleted through its menu's confirmation. */
@RunWith(RobolectricTestRunner::class)
class IssueDetailActivityTest {
    @get:Rule
    val server = StandIn.signedIn()

    private fun serverIssues() = StandIn.call<List<ApiIssue>> { PPApplication.getApiClient().getIssues(10, it) }

    @Test
    fun anIssueIsRenamedOnItsScreenAndDeletedThroughItsMenu() {
        assertTrue(StandIn.sync(ProjectIssuesSync(10)))
        val activity = Robolectric.buildActivity(IssueDetailActivity::class.java, IssueDetailActivity.intentForIssueId(300)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fullscreen_fragment_container) as IssueDetailsFragment
        val title = fragment.requireView().findViewById<View>(R.id.header_container).findViewById<EditText>(R.id.title)
        StandIn.awaitTrue("the issue's name") { title.text.toString() == "Login fails on old browsers" }

        title.requestFocus()
        title.setText("Login fails on old phones")
        activity.findViewById<View>(R.id.second_button).performClick()
        StandIn.awaitTrue("the new name on the server") { serverIssues().single { it.id == 300L }.name == "Login fails on old phones" }

        assertTrue(fragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.delete, 0))
        StandIn.awaitTrue("the confirmation") { activity.supportFragmentManager.fragments.any { it is DeleteIssueDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DeleteIssueDialog>().single()
        dialog.positiveButton.performClick()
        StandIn.awaitTrue("the issue gone from the server") { serverIssues().map { it.id } == listOf(301L) }
        StandIn.awaitTrue("the screen closed") { activity.isFinishing }
    }
}
