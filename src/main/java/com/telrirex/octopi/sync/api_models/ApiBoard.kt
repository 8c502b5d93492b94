/*
 * Board as decoded by Gson, where SerializedName maps the JSON keys progresses, activity_count and
 * done_count to columns, cardsTotal and cardsDone; other properties use their own names.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName

data class ApiBoard(
        val id: Long,
        var name: String,
        var projectId: Long,
        var access: String,
        val labels: List<ApiBoardLabel>,
        @SerializedName("progresses") val columns: List<ApiBoardColumn>,
        @SerializedName("activity_count") val cardsTotal: Int,
        @SerializedName("done_count") val cardsDone: Int,
        val isArchived: Boolean,
        val project: ApiSimpleProject,
        val cards: List<ApiCard>? = null
)
