package com.telrirex.octopi.sync.api_models

/**
 * Every field except freqOptions is a plain string, so dates, times and the time zone are not
 * parsed or validated here; callers must interpret them.
 */
data class ApiMeetingRecurrence (

    /**
     * The frequency of repetition of the meeting recurrence.
     */
    val frequency: String,

    /**
     * The date of the first meeting in the recurrence series.
     */
    val startDate: String,

    /**
     * The date of the last meeting in the recurrence series.
     */
    val endDate: String,

    /**
     * The repeat interval.
     */
    val repeat: String,

    /**
     * The start time of each meeting in the series.
     */
    val startTime: String,

    /**
     * The end time of each meeting in the series.
     */
    val endTime: String,

    /**
     * The time zone that applies to the meeting series.
     */
    val timezone: String,
    val freqOptions: ApiMeetingRecurrenceFreqOptions
)
