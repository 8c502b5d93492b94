/*
 * Holds one project member's fields; every field except id and type may be null.
 */
package com.telrirex.octopi.sync.api_models

data class ApiProjectMember(
    val id: Long,
    val name: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val avatar: String?,
    val pending: Boolean?,
    val role: String?,
    val type: String
)
