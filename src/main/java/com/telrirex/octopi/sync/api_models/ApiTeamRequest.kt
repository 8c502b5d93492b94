/*
 * Holds one request about an artifact: artifact stays an untyped, nullable Gson JsonElement, while
 * createdOn is a Joda DateTime.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.JsonElement
import org.joda.time.DateTime

data class ApiTeamRequest(
    val id: Long,
    val artifactId: Long,
    val artifactType: String,
    val artifact: JsonElement?,
    val createdOn: DateTime,
    val message: String,
    val team: ApiSimpleTeam,
    val access: ApiTeamRequestAccess
)
