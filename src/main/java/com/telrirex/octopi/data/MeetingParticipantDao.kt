/*
 * Room queries over MeetingParticipant rows, with the generic write methods inherited from
 * BaseDao.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MeetingParticipantDao : BaseDao<MeetingParticipant> {
    @Query("select * from MeetingParticipant where meetingId = :meetingId")
    fun getForMeeting(meetingId: Long): List<MeetingParticipant>

    /**
     * Both key columns are matched, so at most one row comes back, or null when that person is not
     * on that meeting.
     */
    @Query("select * from MeetingParticipant where id = :id and meetingId = :meetingId")
    fun getForMeeting(id: Long, meetingId: String): MeetingParticipant?

    @Query("update MeetingParticipant set status = :status where id = :userId and meetingId = :meetingId")
    fun updateStatus(userId: Long, meetingId: String, status: MeetingParticipant.Status)
}
