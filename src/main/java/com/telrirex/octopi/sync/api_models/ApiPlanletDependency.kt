/*
 * Gson fills this pair from the JSON keys fromId and toId.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName

data class ApiPlanletDependency(
        @SerializedName("fromId") val fromId: Long,
        @SerializedName("toId") val toId: Long)
