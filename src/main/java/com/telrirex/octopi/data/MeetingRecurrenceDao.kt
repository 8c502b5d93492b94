/*
 * Reads MeetingRecurrence rows by id and stores recurrences received from the API.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceResponse

@Dao
interface MeetingRecurrenceDao : BaseDao<MeetingRecurrence> {
    @Query("select * from MeetingRecurrence where id = :id")
    fun get(id: String): MeetingRecurrence?

    fun replace(recurrence: ApiMeetingRecurrenceResponse) {
        // Converts the API response with MeetingRecurrence.create and hands the result to
        // BaseDao's insert.
        insert(MeetingRecurrence.create(recurrence))
    }
}
