package com.telrirex.octopi.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceFreqOptions
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceResponse
import kotlinx.parcelize.Parcelize

/**
 * How a recurring meeting series repeats; [id] is the series' recurringId. Dates and times are kept
 * as the server's strings.
 */
@Entity
@Parcelize
data class MeetingRecurrence(
    @PrimaryKey val id: String,
    val frequency: String,
    val repeat: String,
    val startDate: String,
    val endDate: String,
    val startTime: String,
    val endTime: String,
    val timezone: String,
    val freqOptions: ApiMeetingRecurrenceFreqOptions
) : Parcelable {
    companion object {
        fun create(api: ApiMeetingRecurrenceResponse): MeetingRecurrence {
            return with(api.recurrence) {
                MeetingRecurrence(api.id, frequency, repeat, startDate, endDate, startTime, endTime, timezone, freqOptions)
            }
        }
    }
}
