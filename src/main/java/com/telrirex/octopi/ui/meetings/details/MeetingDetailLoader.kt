package com.telrirex.octopi.ui.meetings.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.data.MeetingParticipant

/**
 * One meeting with its participants and recurrence, loaded again when the meeting tables change.
 */
class MeetingDetailLoader(private val meetingId: String) : DatabaseObserverViewModel<Meeting?>() {

    override fun getTableNames(): Array<String> = arrayOf(Meeting::class.java.simpleName, MeetingParticipant::class.java.simpleName)

    override fun loadData(db: AppDatabase): Meeting? = db.meetingDao().getMeetingWithParts(meetingId)

    class Factory(private val meetingId: String) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MeetingDetailLoader(meetingId) as T
    }
}
