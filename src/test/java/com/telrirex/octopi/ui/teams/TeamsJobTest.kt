package com.telrirex.octopi.ui.teams

import app.sync.fetch.TeamSyncJob
import com.telrirex.octopi.data.AppDatabase
import app.sync.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.telrirex.octopi.ui.teams.assignments.AcceptDenyRequestActivity
import com.telrirex.octopi.ui.teams.assignments.RequestDecisionHandler
import androidx.fragment.app.FragmentActivity
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.TeamRequest
import com.telrirex.octopi.data.TeamRequestHolder
import org.joda.time.DateTime
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeamsJobTest {
    @get:Rule
    val server = StandIn.signedIn(closeDatabase = false)

    @Test
    fun aTeamsRequestIsListedAndAnAcceptedOneLeavesTheInbox() {
        StandIn.sync(TeamSyncJob(40))
        assertEquals(listOf(300L), AppDatabase.get().teamRequestDao().getList(40).map { it.id })

        val intent = AcceptDenyRequestActivity.createIntent(40, 300, true)
        val activity = Robolectric.buildActivity(AcceptDenyRequestActivity::class.java, intent).setup().get()
        activity.sendAnswer(40, 300, "accept", 2, "Bo takes it") { throw AssertionError("the answer failed") }
        StandIn.awaitTrue("the answer") { activity.isFinishing }
        StandIn.sync(TeamSyncJob(40))
        assertEquals(emptyList<Long>(), AppDatabase.get().teamRequestDao().getList(40).map { it.id })
    }

    @Test
    fun aRequestDecisionOpensTheAnswerScreenOnlyFromAScreen() {
        val request = TeamRequest(40, 300, 200, "card", DateTime.now(), true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RequestDecisionHandler(activity, 40, TeamRequestHolder(request)).invoke(false)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AcceptDenyRequestActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf(40L, 300L, false), listOf(opened.getLongExtra("teamId", 0), opened.getLongExtra("requestId", 0), opened.getBooleanExtra("accept", true)))

        // Without a screen to start from, the decision is dropped
        RequestDecisionHandler(PPApplication.getApp(), 40, TeamRequestHolder(request)).invoke(true)
        assertNull(shadowOf(PPApplication.getApp()).nextStartedActivity)
    }
}
