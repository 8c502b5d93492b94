/*
 * Team member entry with an id, a name, an avatar and a pending flag.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamMember(
    val id: Long,
    val name: String,
    val avatar: String,
    val pending: Boolean,
)
