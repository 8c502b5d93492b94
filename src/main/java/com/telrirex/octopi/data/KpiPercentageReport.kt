/*
 * Reads a percentage KPI stored as text under the "percentage" key and sends it to the API as a
 * float.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.joda.time.DateTime

class KpiPercentageReport(
    kpiId: Long,
    kpiName: String,
    updated: DateTime?,
    jsonObject: JsonObject) :
    KpiTextReport(kpiId, kpiName, updated, jsonObject, "percentage") {

    override fun apiValue() : JsonElement {
        val obj = JsonObject()
        // Text "12.5" becomes 12.5, and null text adds a JSON null.
        obj.addProperty(textKey, text?.toFloat())
        return obj
    }
}
