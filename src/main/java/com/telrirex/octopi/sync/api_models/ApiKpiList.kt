/*
 * Wraps the list of KPIs, which Gson reads from the JSON key "KPIValues".
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.annotations.SerializedName

data class ApiKpiList(
    @SerializedName("KPIValues")
    val kpiValues: List<ApiKpi>
)
