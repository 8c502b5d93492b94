/*
 * Adds a status, read from the json, to a text report, puts it in the API payload and exposes its
 * color.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.JsonValues
import org.joda.time.DateTime

class KpiStatusReport(
    kpiId: Long,
    kpiName: String,
    updated: org.joda.time.DateTime?,
    jsonObject: JsonObject) :
    KpiTextReport(kpiId, kpiName, updated, jsonObject) {

    /**
     * A missing status passes null to Kpi.Status.fromStatus.
     */
    var status = JsonValues.optInt(jsonObject, "status").let { Kpi.Status.fromStatus(it) }

    override fun apiValue() : JsonElement {
        // Starts from the text payload, so the object carries both the text and the status keys.
        val obj = super.apiValue().asJsonObject
        obj.addProperty("status", status.status)
        return obj
    }

    fun color() = status.color
}
