/*
 * Full team record with a description, an avatar and its member list.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeam(
    val id: Long,
    val name: String,
    val description: String,
    val avatar: String,
    val members: List<ApiTeamMember>,
)
