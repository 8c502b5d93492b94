/*
 * Wraps a single ApiPPData value as the whole user state.
 */
package com.telrirex.octopi.sync.api_models

data class ApiUserState(
    val ppdata: ApiPPData
)
