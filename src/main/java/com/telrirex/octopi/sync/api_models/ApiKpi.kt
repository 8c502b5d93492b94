/*
 * Holds one KPI record from the sync API. Its options and report fields stay as unparsed Gson JSON
 * trees, so this class does not fix their shape.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.JsonElement
import org.joda.time.DateTime

data class ApiKpi(
    val id: Long,
    val name: String,
    val description: String?,
    val category: String,
    val categoryName: String,
    val type: String,
    val position: Int,
    val lastReportDate: DateTime?,
    val currency: String?,
    val options: JsonElement?,
    val report: JsonElement
)
