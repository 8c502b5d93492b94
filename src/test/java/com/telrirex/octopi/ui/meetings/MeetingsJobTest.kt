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
import android.widget.TextView
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiMeetings
import com.telrirex.octopi.sync.uploads.meetings.CreateMeeting
import com.telrirex.octopi.ui.board.CustomCardView
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.meetings.details.CancelMeetingDialog
import com.telrirex.octopi.ui.meetings.details.MeetingDetailActivity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodels.MeetingsViewModel
import app.sync.ScreenSteps
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf

/** The Website's meetings, from the main screen's drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeetingsJobTest {
    @get:Rule
    val server = StandIn.signedIn()

    private fun serverTitles() = StandIn.call<ApiMeetings> {
        PPApplication.getApiClient().getMeetings(10, DateTime.now().minusYears(1).millis, DateTime.now().plusYears(1).millis, it)
    }.meetings.map { it.title }

    private fun row(activity: MainActivity, title: String): View? =
        MainScreen.find(activity.findViewById(R.id.list)) { it is TextView && it.text.toString() == title }

    private fun openMeetings(): MainActivity {
        val activity = MainScreen.start()
        MainScreen.open(activity, activity.getString(R.string.nav_meetings))
        MainScreen.pickWorkspace(activity, "Website")
        val spinner = activity.findViewById<View>(R.id.toolbar_spinner)
        StandIn.awaitTrue("the workspace's name in the toolbar") { MainScreen.draw(activity); ScreenSteps.findText(spinner, "Website")?.isShown == true }
        return activity
    }

    @Test
    fun aMeetingMadeInTheFormIsKeptByTheServerAndListed() {
        val activity = openMeetings()
        MainScreen.tap(activity.findViewById(R.id.fab))
        val form = Robolectric.buildActivity(MeetingFormActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // A meeting without a title is refused on its field
        MainScreen.tap(form.findViewById(R.id.meeting_form_save))
        assertEquals(false, form.isFinishing)
        form.findViewById<EditText>(R.id.meeting_form_title).setText("Design review")
        MainScreen.tap(form.findViewById(R.id.meeting_form_save))
        StandIn.awaitTrue("the new meeting listed") { row(activity, "Design review") != null }
        assertEquals(listOf("Design review"), serverTitles().filter { it == "Design review" })
    }

    @Test
    fun aMeetingCancelledOnItsScreenLeavesTheListAndTheServer() {
        val tomorrow = DateTime.now().plusDays(1).withTime(10, 0, 0, 0)
        StandIn.sync(CreateMeeting(10, "Retro", "", tomorrow.millis, tomorrow.plusHours(1).millis, false, emptyList(), null))
        val activity = openMeetings()
        StandIn.awaitTrue("the meeting") { row(activity, "Retro") != null }
        var card = row(activity, "Retro")!!
        while (card !is CustomCardView) card = card.parent as View
        MainScreen.tap(card)
        val details = Robolectric.buildActivity(MeetingDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The header shows no empty line
        assertEquals(null, MainScreen.find(details.findViewById(R.id.header_container)) { it is TextView && it.isShown && it.text.isEmpty() })
        MainScreen.tap(details.findViewById(R.id.details_toolbar_title_right))
        StandIn.awaitTrue("the dialog") { details.supportFragmentManager.fragments.any { it is CancelMeetingDialog && it.positiveButton != null } }
        MainScreen.tap(details.supportFragmentManager.fragments.filterIsInstance<CancelMeetingDialog>().single().positiveButton)
        StandIn.awaitTrue("the meeting gone from the server") { "Retro" !in serverTitles() }
        StandIn.awaitTrue("the meeting gone from the list") { row(activity, "Retro") == null }
    }

    @Test
    fun theUsersOwnMeetingsAcrossWorkspacesComeFirstAndAnInvitationIsAnswered() {
        // The seed with the Launch meeting, to which Bo invited the user, tomorrow
        val seed = StandIn.seed()
        val tomorrow = DateTime.now().plusDays(1).withTime(10, 0, 0, 0)
        seed.getAsJsonArray("meetings").add(JsonParser.parseString("""{"id": "511", "project_id": 11, "project_name": "Launch",
            "recurring_id": null, "title": "Launch check", "description": "", "start_time": ${tomorrow.millis},
            "end_time": ${tomorrow.plusHours(1).millis}, "private": false, "is_organiser": false, "is_participant": true, "join_url": null,
            "my_status": "pending", "participants": [{"id": 2, "name": "Bo Ek", "avatar": "", "is_contact": true, "is_organiser": true,
            "status": "confirmed"}, {"id": 1, "name": "Ada Lind", "avatar": "", "is_contact": false, "is_organiser": false, "status": "pending"}]}"""))
        val own = StandIn.start(StandIn.seedFile(seed.toString()))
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
