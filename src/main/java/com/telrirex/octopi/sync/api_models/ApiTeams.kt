/*
 * Wraps a list of ApiTeam entries in a single data field.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeams(
    val data: List<ApiTeam>
)
