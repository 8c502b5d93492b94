package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.JsonValues
import org.joda.time.DateTime

/**
 * Report whose text holds an amount under the "amount" key; the currency comes from the json
 * first, else from the constructor argument.
 */
class KpiMonetaryReport(
    kpiId: Long,
    kpiName: String,
    updated: DateTime?,
    jsonObject: JsonObject,
    currency : String?) :
    KpiTextReport(kpiId, kpiName, updated, jsonObject, "amount") {

    var currency = JsonValues.optString(jsonObject, "currency") ?: currency // falls back to the currency passed to the constructor when the json has none

    override fun apiValue() : JsonElement {
        val obj = JsonObject()
        // A non-numeric or fractional amount throws NumberFormatException here; a null amount is
        // sent as json null.
        obj.addProperty("amount", text?.toLong())
        obj.addProperty("currency", currency)
        return obj
    }
}
