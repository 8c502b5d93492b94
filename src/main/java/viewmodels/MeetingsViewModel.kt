package viewmodels

import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.data.MeetingParticipant

/**
 * The meetings of one project in start order, loaded again when the meeting tables change or
 * another project is set.
 */
class MeetingsViewModel(private var projectId: Long) : DatabaseObserverViewModel<List<Meeting>>() {

    override fun getTableNames(): Array<String> = arrayOf(Meeting::class.java.simpleName, MeetingParticipant::class.java.simpleName)

    override fun loadData(db: AppDatabase): List<Meeting> = db.meetingDao().getProjectMeetings(projectId)

    fun setProjectId(projectId: Long) {
        this.projectId = projectId
        refresh()
    }
}
