/*
 * Holds a meeting's id, join and start URLs, status and token.
 */
package com.telrirex.octopi.sync.api_models

data class ApiInitiateZoomMeeting(
        val id: Long,
        val joinUrl: String,
        val startUrl: String,
        val status: String,
        val token: String
)
