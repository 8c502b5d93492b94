/*
 * Describes one portfolio project as Gson maps it from JSON, nesting its status, head admin, steps
 * and containers.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.HashMap

/**
 * Gson keeps kpiValues untyped as JsonElement under Long keys, and latestUpdate may be null.
 */
data class ApiPortfolioProject(
    val id: Long,
    val projectId: Long,
    val name: String,
    val description: String,
    val logotype: String,
    val internalStatus: ApiPortfolioProjectStatus,
    @SerializedName("latestUpdate")
    val latestUpdate: Date?,
    val projectHeadadmin: ApiSimpleUser,
    val steps: HashMap<String, ApiPortfolioStep>,
    @SerializedName("KPIValues")
    val kpiValues: HashMap<Long, JsonElement>,
    val containers: HashMap<Long, ApiPortfolioProjectContainer>
)
