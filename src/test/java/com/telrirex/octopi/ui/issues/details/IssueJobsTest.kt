package com.telrirex.octopi.ui.issues.details

import app.sync.StandIn
import app.sync.fetch.ProjectIssuesSync
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.sync.api_models.ApiIssue
import com.telrirex.octopi.sync.uploads.issues.UpdateIssue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.app.Activity
import android.view.View
import android.widget.EditText
import app.issues.CreateIssueDialog
import app.sync.MainScreen
import app.sync.ScreenSteps
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu
import com.telrirex.octopi.uiglobal.pick_attachments.AddAttachmentDialog
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachmentActivity
import com.telrirex.octopi.ui.documents.PickDocumentActivity
import com.telrirex.octopi.uiglobal.pick_attachments.RemoveAttachmentFragment
import org.robolectric.Shadows.shadowOf

/** A workspace's issues from the stand-in server: edited as the issue screens do it (deleting is IssueDetailActivityTest's). */
@RunWith(RobolectricTestRunner::class)
class IssueJobsTest {
    @get:Rule
    val server = StandIn.signedIn()

    private fun serverIssues() = StandIn.call<List<ApiIssue>> { PPApplication.getApiClient().getIssues(10, it) }

    @Test
    fun anIssuesStatusAndPriorityReachTheServerByName() {
        assertTrue(StandIn.sync(ProjectIssuesSync(10)))
        val issue = AppDatabase.get().issueDao()[300]!!
        assertEquals(2, AppDatabase.get().issueDao().getAll().size)

        issue.status = Issue.Status.CLOSED
        issue.priority = Issue.Level.LOW
        assertTrue(StandIn.sync(UpdateIssue(issue)))
        val sent = serverIssues().single { it.id == 300L }
        assertEquals(listOf("closed", "low"), listOf(sent.status.verbose, sent.priority!!.verbose))
    }

    @Test
    fun aRefusedEditIsReverted() {
        assertTrue(StandIn.sync(ProjectIssuesSync(10)))
        val issue = AppDatabase.get().issueDao()[301]!!
        issue.name = " "
        assertFalse(StandIn.sync(UpdateIssue(issue)))
        assertEquals("The printer may be late", AppDatabase.get().issueDao()[301]!!.name)
    }

    private fun openIssues() = MainScreen.start().let { activity ->
        val section = MainScreen.open(activity, activity.getString(R.string.issues))
        MainScreen.pickWorkspace(activity, "Website")
        activity to section.requireView()
    }

    @Test
    fun aWorkspaceDocumentIsAttachedToAnIssueFromItsMenuAndDetachedFromItsScreen() {
        val (activity, section) = openIssues()
        ScreenSteps.tapText(section, "Login fails on old browsers")
        val screen = ScreenSteps.follow(activity, IssueDetailActivity::class.java)
        MainScreen.tap(screen.findViewById(R.id.fab))
        ScreenSteps.tapText(ScreenSteps.await(screen, BottomSheetDetailsMenu::class.java).requireView(), screen.getString(R.string.attachments))
        val picker = ScreenSteps.follow(screen, PickAttachmentActivity::class.java)
        // The source dialog's workspace documents row (its layout's rows are empty yet, so the row is pressed where it stands)
        ScreenSteps.await(picker, AddAttachmentDialog::class.java).requireView().findViewById<View>(R.id.row_7).performClick()
        val documents = ScreenSteps.follow(picker, PickDocumentActivity::class.java)
        ScreenSteps.tapText(documents.window.decorView, "Brief.txt")
        shadowOf(picker).receiveResult(documents.intent, Activity.RESULT_OK, shadowOf(documents).resultIntent)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        StandIn.awaitTrue("the document on the server's issue") { serverIssues().single { it.id == 300L }.attachments!!.map { it.name } == listOf("Brief.txt") }

        ScreenSteps.longPressText(screen.window.decorView, "Brief.txt")
        val remove = ScreenSteps.await(screen, RemoveAttachmentFragment::class.java)
        StandIn.awaitTrue("the dialog's buttons") { remove.positiveButton != null }
        MainScreen.tap(remove.positiveButton)
        StandIn.awaitTrue("the document gone from the server's issue") { serverIssues().single { it.id == 300L }.attachments!!.isEmpty() }
    }

    @Test
    fun anIssueMadeFromTheListIsKeptByTheServerAndListed() {
        val (activity, section) = openIssues()
        MainScreen.tap(MainScreen.find(section) { it is FloatingActionButton }!!)
        ScreenSteps.tapText(ScreenSteps.await(activity, app.issues.IssueKindDialog::class.java).requireView(), activity.getString(R.string.issue))
        val dialog = ScreenSteps.await(activity, CreateIssueDialog::class.java)
        dialog.requireView().findViewById<EditText>(R.id.searchInput).setText("Footer overlaps the menu")
        StandIn.awaitTrue("the dialog's buttons") { dialog.positiveButton?.isEnabled == true }
        MainScreen.tap(dialog.positiveButton)
        ScreenSteps.reveal(section, "Footer overlaps the menu")
        val made = serverIssues().single { it.name == "Footer overlaps the menu" }
        assertEquals(listOf(3L, 10L), listOf(made.localId, made.projectId))
    }
}
