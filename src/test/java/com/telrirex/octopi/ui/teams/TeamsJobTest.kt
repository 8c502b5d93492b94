package com.telrirex.octopi.ui.teams

import app.sync.fetch.TeamSyncJob
import com.telrirex.octopi.data.AppDatabase
import app.sync.StandIn
import stubs.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.telrirex.octopi.ui.teams.assignments.AcceptDenyRequestActivity

@RunWith(RobolectricTestRunner::class)
class TeamsJobTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandIn.start()
        StandIn.signIn()
    }

    @After
    fun stop() = server.stop()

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
}
