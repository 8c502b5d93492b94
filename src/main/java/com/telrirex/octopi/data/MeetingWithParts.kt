/*
 * Room result that pairs a meeting with the participant rows whose meetingId matches its id. build
 * copies those participants onto the Meeting and attaches its recurrence.
 */
package com.telrirex.octopi.data

import androidx.room.Embedded
import androidx.room.Relation

class MeetingWithParts {
    @Embedded
    var meeting: Meeting? = null

    @Relation(
        parentColumn = "id",
        entityColumn = "meetingId"
    )
    var participants = mutableListOf<MeetingParticipant>()

    fun build(): Meeting? {
        meeting?.apply {
            // The recurrence is fetched by a separate query, and only when recurringId is set.
            recurringId?.let { recurrenceId ->
                recurrence = AppDatabase.get().meetingRecurrenceDao().get(recurrenceId)
            }

            participants = this@MeetingWithParts.participants
        }

        return meeting
    }
}
