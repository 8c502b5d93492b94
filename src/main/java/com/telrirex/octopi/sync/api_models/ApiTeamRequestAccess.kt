/*
 * Holds two boolean flags, one for the artifact and one for the request.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamRequestAccess(
    val artifact: Boolean,
    val request: Boolean
)
