/*
 * Holds a list of assignment counts, each paired with a Long ts.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamWorkload(
    val teamAssignments: List<ApiTeamWorkloadAssignments>
)
