/*
 * Pairs a container's aggregated status and priority with an optional last-update time that Gson
 * reads from JSON.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ApiPortfolioProjectContainer(
    @SerializedName("aggregatedStatus")
    val aggregatedStatus: ApiPortfolioProjectAggregatedStatus,
    @SerializedName("latestUpdate")
    val latestUpdate: Date?,
    val priority: Int
)
