/*
 * Carries one project group's fields; only projectId can be reassigned after construction.
 */
package com.telrirex.octopi.sync.api_models

data class ApiProjectGroup(
    val id: Long,
    val innate: Boolean,
    var projectId: Long,
    val name: String,
    val avatar: String?,
    val team: Boolean,
    val teamId: Long?
)
