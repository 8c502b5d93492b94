/*
 * Reads a numeric KPI stored as text under the "numeric" key and sends it to the API as a whole
 * number.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.joda.time.DateTime

class KpiNumericReport(
    kpiId: Long,
    kpiName: String,
    updated: DateTime?,
    jsonObject: JsonObject) :
    KpiTextReport(kpiId, kpiName, updated, jsonObject, "numeric") {

    override fun apiValue() : JsonElement {
        val obj = JsonObject()
        // Text "42" becomes 42, and null text adds a JSON null.
        obj.addProperty(textKey, text?.toLong())
        return obj
    }
}
