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
}
