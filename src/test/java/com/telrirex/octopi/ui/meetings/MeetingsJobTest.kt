package com.telrirex.octopi.ui.meetings

import androidx.fragment.app.FragmentActivity
import app.sync.fetch.MeetingsFetch
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.data.MeetingParticipant
import com.telrirex.octopi.ui.StandInSession
import com.telrirex.octopi.ui.meetings.MeetingsListAdapterItems.MeetingItem
import com.telrirex.octopi.ui.meetings.details.CancelMeetingDialog
import com.telrirex.octopi.ui.meetings.details.MeetingDetailLoader
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodels.MeetingsViewModel

@RunWith(RobolectricTestRunner::class)
class MeetingsJobTest {
    private lateinit var session: StandInSession

    @Before
    fun start() { session = StandInSession() }

    @After
    fun stop() = session.stop()

    private fun fetchMarch() = session.run(MeetingsFetch(10, DateTime(2026, 3, 1, 0, 0).millis, DateTime(2026, 4, 1, 0, 0).millis, true))

    @Test
    fun aProjectsMeetingIsListedOnItsDayAndCancellingItTakesItOffTheServer() {
        fetchMarch()
        var meetings: List<Meeting>? = null
        MeetingsViewModel(10).observeForever { meetings = it }
        session.awaitTrue("the meetings") { meetings?.size == 1 }
        val meeting = meetings!![0]
        var detail: Meeting? = null
        MeetingDetailLoader(meeting.id).observeForever { detail = it }
        session.awaitTrue("the meeting") { detail != null }
        assertEquals(MeetingParticipant.Status.TENTATIVE, detail!!.participants.first { it.name == "Bo Ek" }.status)
        assertEquals(MeetingItem(meeting, true), MeetingsListBuilder.buildItems(meetings!!).first())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CancelMeetingDialog.newInstance(meeting, false)
        dialog.showCancelDialog(activity.supportFragmentManager)
        session.awaitTrue("the dialog") { dialog.positiveButton != null }
        dialog.positiveButton.performClick()
        session.awaitTrue("the cancel") { meetings?.isEmpty() == true }

        fetchMarch()
        assertEquals(0, AppDatabase.get().meetingDao().getProjectMeetings(10).size)
    }
}
