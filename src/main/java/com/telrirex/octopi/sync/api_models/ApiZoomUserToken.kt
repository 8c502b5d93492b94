/*
 * Carries a single non-null token string and nothing else.
 */
package com.telrirex.octopi.sync.api_models

data class ApiZoomUserToken(
    val token: String
)
