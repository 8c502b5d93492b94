/*
 * Describes one meeting as the sync API returns it: its project, title, start and end times, role
 * flags and status string. Its participants are nested as ApiMeetingParticipant entries.
 */
package com.telrirex.octopi.sync.api_models

data class ApiMeeting (
    val id: String,
    val projectId: Long,
    val projectName: String,
    val recurringId: String?,
    val title: String,
    val description: String,
    val startTime: Long,
    val endTime: Long,
    val private: Boolean,
    val isOrganiser: Boolean,
    val isParticipant: Boolean,
    val joinUrl: String?,
    val myStatus: String,
    val participants: List<ApiMeetingParticipant>
)
