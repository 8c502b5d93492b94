/*
 * Wraps a single ApiTeamRequest in one data field.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamRequestData(
    val data: ApiTeamRequest
)
