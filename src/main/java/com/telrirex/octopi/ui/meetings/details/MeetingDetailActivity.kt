/*
 * Hosts MeetingDetailFragment for one meeting, built either from a full Meeting parcel or from a
 * project id, meeting id and tab. The two companion factories fill the intent extras that onCreate
 * reads. The fragment can claim back presses through registerBackHandler, and close lets it finish
 * the activity.
 */
package com.telrirex.octopi.ui.meetings.details

import android.content.Intent
import android.os.Bundle
import navigation.BackPressHandler
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Meeting
import app.details.BaseActivity
import app.details.BaseDetailsFragment.CloseCallback
import app.details.BaseDetailsFragment.Tab

class MeetingDetailActivity : BaseActivity(), CloseCallback {

    private var backPressListener: BackPressHandler? = null

    override fun registerBackHandler(listener: BackPressHandler) {
        backPressListener = listener
    }

    override fun close() {
        finish()
    }

    override fun onBackPressed() {
        // The registered handler gets the first chance; only when it declines does the activity go
        // back with the slide animation.
        if (backPressListener != null && backPressListener!!.handleBackPress()) {
            return
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val projectId = intent.getLongExtra("projectId", 0)
            val meeting = intent.getParcelableExtra<Meeting?>("meeting")
            val meetingId = intent.getStringExtra("meetingId")
            // Both factories always put a tab, so this non-null cast holds for intents they build.
            val activeTab = intent.getSerializableExtra("activeTab") as Tab
            val fragment = if (meeting != null) {
                MeetingDetailFragment.newInstance(meeting)
            } else {
                // Without a Meeting parcel, meetingId must be present.
                MeetingDetailFragment.newInstance(projectId, meetingId!!, activeTab)
            }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit()
        }
    }

    companion object {
        fun createIntent(
            projectId: Long,
            meetingId: String,
            activeTab: Tab
        ): Intent {
            val intent = Intent(PPApplication.getApp(), MeetingDetailActivity::class.java)
            intent.putExtra("projectId", projectId)
            intent.putExtra("meetingId", meetingId)
            intent.putExtra("activeTab", activeTab)
            return intent
        }

        fun createIntentForMeeting(meeting: Meeting): Intent {
            val intent = Intent(PPApplication.getApp(), MeetingDetailActivity::class.java)
            intent.putExtra("projectId", meeting.projectId)
            intent.putExtra("meeting", meeting)
            intent.putExtra("meetingId", meeting.id)
            // Intents built from a full meeting always open on the details tab.
            intent.putExtra("activeTab", Tab.DETAILS)
            return intent
        }
    }
}
