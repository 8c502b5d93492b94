/*
 * Pairs an Int assignments count with a Long named ts.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamWorkloadAssignments(
    val assignments: Int,
    val ts: Long
)
