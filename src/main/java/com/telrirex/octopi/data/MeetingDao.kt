/*
 * Room DAO for meeting rows. It reads a single meeting with its related rows, the user's upcoming
 * meetings, or a project's meetings. Its replace operations delete a set of rows and then insert
 * new ones built from ApiMeeting lists. Each meeting's participant rows are written through the
 * participant DAO from AppDatabase.get(), right after the meeting rows.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiMeeting

@Dao
interface MeetingDao : BaseDao<Meeting> {

    @Transaction
    @Query("SELECT * FROM meeting WHERE id == :id ORDER BY startTime ASC LIMIT 1")
    fun meetingWithParts(id: String): MeetingWithParts?

    fun getMeetingWithParts(meetingId: String): Meeting? {
        // Returns null when no row has this id.
        return meetingWithParts(meetingId)?.build()
    }

    /**
     * recurrenceEnd = 0 counts as a series with no end. With time = 1000, a meeting ending at 900
     * is left out, and at most the five earliest starts come back.
     */
    @Transaction
    @Query("""
        SELECT * FROM meeting 
        WHERE (isOrganiser = 1 OR isParticipant = 1) 
        AND (recurrenceEnd = 0 OR recurrenceEnd > :time) 
        AND endTime > :time 
        ORDER BY startTime ASC LIMIT 5
    """)
    fun getMyMeetings(time: Long): List<Meeting>

    @Transaction
    @Query("""
        SELECT * FROM meeting 
        WHERE projectId = :projectId
        ORDER BY startTime ASC
    """)
    fun getProjectMeetings(projectId: Long): List<Meeting>

    /**
     * Changes only the status cached on the meeting row; participant rows are not touched.
     */
    @Query("UPDATE meeting SET myStatus = :status WHERE id = :meetingId")
    fun updateMyStatus(meetingId: String, status: MeetingParticipant.Status)

    fun add(meetings: List<ApiMeeting>) {
        insert(Meeting.create(meetings))
        for (meeting in meetings) {
            AppDatabase.get().meetingParticipantDao()
                    .insert(MeetingParticipant.create(meeting, meeting.participants))
        }
    }

    /**
     * The same two-step write as add, for one meeting, with nothing deleted first.
     */
    fun replace(meeting: ApiMeeting) {
        insert(Meeting.create(meeting))
        AppDatabase.get().meetingParticipantDao()
                .insert(MeetingParticipant.create(meeting, meeting.participants))
    }

    @Transaction
    fun replaceMyMeetings(meetings: List<ApiMeeting>) {
        // Deletes only the user's meetings that have already ended, so upcoming rows stay in place
        // until add writes the new list.
        deleteMyMeetings(System.currentTimeMillis())
        add(meetings)
    }

    @Query("DELETE FROM meeting WHERE (isParticipant = 1 OR isOrganiser = 1) AND endTime <= :time")
    fun deleteMyMeetings(time: Long)

    /**
     * Because the delete and the insert run in one transaction, readers never see the project with
     * no meetings, and a failure rolls back both.
     */
    @Transaction
    fun replaceProjectMeetings(projectId: Long, meetings: List<ApiMeeting>) {
        deleteForProject(projectId)
        add(meetings)
    }

    /**
     * Same delete-then-add pattern, scoped to one recurring series.
     */
    @Transaction
    fun replaceMeetingSeries(recurringId: String, meetings: List<ApiMeeting>) {
        deleteRecurring(recurringId)
        add(meetings)
    }

    @Query("DELETE FROM meeting WHERE projectId = :projectId")
    fun deleteForProject(projectId: Long)

    /**
     * Rows with a null recurringId never match =, so single meetings are not deleted.
     */
    @Query("DELETE FROM meeting WHERE recurringId = :recurringId")
    fun deleteRecurring(recurringId: String)

    @Query("DELETE FROM meeting WHERE id = :id")
    fun delete(id: String)
}
