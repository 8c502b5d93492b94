package com.telrirex.octopi.ui.teams

import app.sync.fetch.TeamSyncJob
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.uploads.AnswerTeamRequest
import com.telrirex.octopi.ui.StandInSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeamsJobTest {
    private lateinit var session: StandInSession

    @Before
    fun start() { session = StandInSession() }

    @After
    fun stop() = session.stop()

    @Test
    fun aTeamsRequestIsListedAndAnAcceptedOneLeavesTheInbox() {
        session.run(TeamSyncJob(40))
        assertEquals(listOf(300L), AppDatabase.get().teamRequestDao().getList(40).map { it.id })

        val answer = session.run(AnswerTeamRequest(40, 300, "accept", 2, "Bo takes it"))
        assertTrue(answer.isSuccess)
        session.run(TeamSyncJob(40))
        assertEquals(emptyList<Long>(), AppDatabase.get().teamRequestDao().getList(40).map { it.id })
    }
}
