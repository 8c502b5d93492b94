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

    /** Project 0 is the user's own meetings across the workspaces, the next of them. */
    override fun loadData(db: AppDatabase): List<Meeting> =
        if (projectId == 0L) db.meetingDao().getMyMeetings(System.currentTimeMillis()) else db.meetingDao().getProjectMeetings(projectId)

    fun setProjectId(projectId: Long) {
        this.projectId = projectId
        refresh()
    }
}
