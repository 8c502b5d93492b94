/*
 * Wraps a list of ApiTeamRequest entries in a single data field.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamRequests(
    val data: List<ApiTeamRequest>
)
