/*
 * Describes one meeting attendee with contact and organiser flags and a status string.
 */
package com.telrirex.octopi.sync.api_models

data class ApiMeetingParticipant(
    val id: Long,
    val name: String,
    val avatar: String,
    val isContact: Boolean,
    val isOrganiser: Boolean,
    val status: String
)
