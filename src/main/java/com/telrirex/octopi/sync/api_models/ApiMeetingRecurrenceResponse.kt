package com.telrirex.octopi.sync.api_models

/**
 * Pairs a recurrence with the id of the meeting it belongs to.
 */
data class ApiMeetingRecurrenceResponse (

    /**
     * the id of meeting
     */
    val id: String,

    val recurrence: ApiMeetingRecurrence
)
