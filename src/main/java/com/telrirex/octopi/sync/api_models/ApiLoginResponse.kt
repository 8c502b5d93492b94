/*
 * Carries the token pair and expiry from a login reply. Gson maps its snake_case JSON keys onto
 * camelCase fields.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName

data class ApiLoginResponse(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("expires_in") val expires: Int
)
