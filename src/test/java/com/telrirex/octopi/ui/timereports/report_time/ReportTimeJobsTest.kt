package com.telrirex.octopi.ui.timereports.report_time

import app.sync.StandIn
import app.sync.fetch.TimeReportArtifactSync
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.sync.api_models.ApiTimeReport
import com.telrirex.octopi.sync.uploads.CreateTimeReport
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Time reported on a card, as ReportTimeFragment sends it, and the card's history that it shows. */
@RunWith(RobolectricTestRunner::class)
class ReportTimeJobsTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Before
    fun storeTheCard() {
        StandIn.storeCard(200)
    }

    private fun report(minutes: Int) = StandIn.sync(CreateTimeReport(10, TimeReport.ArtifactType.CARDS, "200", DateTime(2026, 3, 2, 12, 0), minutes))

    @Test
    fun reportedTimeReachesTheServerAndShowsInTheHistory() {
        assertTrue(report(90))
        val sent = StandIn.call<List<ApiTimeReport>> { PPApplication.getApiClient().getTimeReports("cards", "200", 10, it) }.single()
        assertEquals(90L, sent.minutes)

        assertTrue(StandIn.sync(TimeReportArtifactSync("200", TimeReport.ArtifactType.CARDS, 10)))
        var history: ReportTimeLoader.Data? = null
        ReportTimeLoader(200, TimeReport.ArtifactType.CARDS).observeForever { history = it }
        StandIn.awaitTrue("the history") { history?.items?.size == 1 }
        assertEquals(90L * 60, history!!.card!!.reportedTime)
    }

    @Test
    fun aZeroTimeIsRefusedAndTakenBack() {
        assertFalse(report(0))
        assertEquals(0L, AppDatabase.get().cardDao().get(200, false)!!.reportedTime)
    }
}
