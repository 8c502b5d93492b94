package com.telrirex.octopi.sync.api_models

/**
 * ApiMeetings
 *
 * Pojo used for wrapping a list of ApiMeeting in a response
 */

data class ApiMeetings (
    val meetings: List<ApiMeeting>
)
