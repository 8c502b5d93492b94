/*
 * Wrapper object whose data property carries a list of ApiAssignment entries.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamAssignments(
    val data: List<ApiAssignment>,
)
