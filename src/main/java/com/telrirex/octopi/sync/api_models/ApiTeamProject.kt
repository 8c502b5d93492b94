/*
 * Holds a project's id, its name and its logotype string as immutable values.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamProject(
    val id: Long,
    val name: String,
    val logotype: String
)
