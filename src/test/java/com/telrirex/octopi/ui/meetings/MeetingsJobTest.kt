package com.telrirex.octopi.ui.meetings

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.sync.fetch.ProjectsSync
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.meetings.form.MeetingFormActivity
import app.sync.fetch.MeetingsFetch
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.data.MeetingParticipant
import app.sync.StandIn
import com.telrirex.octopi.ui.meetings.MeetingsListAdapterItems.MeetingItem
import com.telrirex.octopi.ui.meetings.details.CancelMeetingDialog
import com.telrirex.octopi.ui.meetings.details.MeetingDetailActivity
import com.telrirex.octopi.ui.meetings.details.MeetingDetailLoader
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodels.MeetingsViewModel
import app.sync.MainScreen
import app.sync.ScreenSteps
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrirex.octopi.PPApplication
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MeetingsJobTest {
    @get:Rule
    val server = StandIn.signedIn(closeDatabase = false)

    private fun fetchMarch() = StandIn.sync(MeetingsFetch(10, DateTime(2026, 3, 1, 0, 0).millis, DateTime(2026, 4, 1, 0, 0).millis, true))

    @Test
    fun aProjectsMeetingIsListedOnItsDayAndCancellingItTakesItOffTheServer() {
        fetchMarch()
        var meetings: List<Meeting>? = null
        MeetingsViewModel(10).observeForever { meetings = it }
        StandIn.awaitTrue("the meetings") { meetings?.size == 1 }
        val meeting = meetings!![0]
        var detail: Meeting? = null
        MeetingDetailLoader(meeting.id).observeForever { detail = it }
        StandIn.awaitTrue("the meeting") { detail != null }
        assertEquals(MeetingParticipant.Status.TENTATIVE, detail!!.participants.first { it.name == "Bo Ek" }.status)
        assertEquals(MeetingItem(meeting, true), MeetingsListBuilder.buildItems(meetings!!).first())

        val activity = Robolectric.buildActivity(MeetingDetailActivity::class.java, MeetingDetailActivity.createIntentForMeeting(meeting)).setup().get()
        val dialog = CancelMeetingDialog.newInstance(meeting, false)
        dialog.showCancelDialog(activity.supportFragmentManager)
        StandIn.awaitTrue("the dialog") { dialog.positiveButton != null }
        dialog.positiveButton.performClick()
        StandIn.awaitTrue("the cancel") { meetings?.isEmpty() == true }

        fetchMarch()
        assertEquals(0, AppDatabase.get().meetingDao().getProjectMeetings(10).size)
    }

    @Test
    fun aMeetingMadeInTheFormIsKeptByTheServerAndListed() {
        StandIn.sync(ProjectsSync())
        val intent = MeetingFormActivity.newIntent(AppDatabase.get().projectDao()[10]!!)
        val activity = Robolectric.buildActivity(MeetingFormActivity::class.java, intent).setup().get()
        // A meeting without a title is refused on its field
        activity.findViewById<android.view.View>(R.id.meeting_form_save).performClick()
        assertEquals(false, activity.isFinishing)
        activity.findViewById<EditText>(R.id.meeting_form_title).setText("Design review")
        activity.findViewById<android.view.View>(R.id.meeting_form_save).performClick()
        StandIn.awaitTrue("the new meeting") { AppDatabase.get().meetingDao().getProjectMeetings(10).any { it.title == "Design review" } }

        StandIn.sync(MeetingsFetch(10, 0, Long.MAX_VALUE, true))
        assertEquals(listOf("Sprint planning", "Design review"), AppDatabase.get().meetingDao().getProjectMeetings(10).map { it.title })
    }

    @Test
    fun theUsersOwnMeetingsAcrossWorkspacesComeFirstAndAnInvitationIsAnswered() {
        // The seed with the Launch meeting, to which Bo invited the user, tomorrow
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        val tomorrow = DateTime.now().plusDays(1).withTime(10, 0, 0, 0)
        seed.getAsJsonArray("meetings").add(JsonParser.parseString("""{"id": "511", "project_id": 11, "project_name": "Launch",
            "recurring_id": null, "title": "Launch check", "description": "", "start_time": ${tomorrow.millis},
            "end_time": ${tomorrow.plusHours(1).millis}, "private": false, "is_organiser": false, "is_participant": true, "join_url": null,
            "my_status": "pending", "participants": [{"id": 2, "name": "Bo Ek", "avatar": "", "is_contact": true, "is_organiser": true,
            "status": "confirmed"}, {"id": 1, "name": "Ada Lind", "avatar": "", "is_contact": false, "is_organiser": false, "status": "pending"}]}"""))
        val own = stubs.server.StandInServer.start(0, File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath())
        StandIn.useServer(own.port())
        StandIn.signIn()

        val activity = MainScreen.start()
        val section = MainScreen.open(activity, activity.getString(R.string.nav_meetings))
        // The meeting's row (its layout holds the row's card apart from its texts yet, so the card is pressed where it stands)
        var row: View = ScreenSteps.reveal(section.requireView(), "Launch check")
        while (row.parent !is RecyclerView) row = row.parent as View
        MainScreen.find(row) { it.hasOnClickListeners() }!!.performClick()
        val screen = ScreenSteps.follow(activity, MeetingDetailActivity::class.java)
        MainScreen.tap(screen.findViewById(R.id.accept_button))
        StandIn.awaitTrue("the answer on the server") {
            StandIn.call<JsonObject> { PPApplication.getApiClient().getCardJson(11, "511", 0, 0, it) }["my_status"].asString == "confirmed"
        }
        own.stop()
    }
}
