/*
 * Wraps a list of ApiTeamProject entries in a single data field.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamProjects(
    val data: List<ApiTeamProject>
)
