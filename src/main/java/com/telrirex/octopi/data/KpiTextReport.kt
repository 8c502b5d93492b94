/*
 * Base for reports whose value is one string, read from and written back under a key that
 * subclasses choose and that defaults to "text".
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.JsonValues
import org.joda.time.DateTime

open class KpiTextReport(
    kpiId: Long,
    kpiName: String,
    updated: DateTime?,
    jsonObject: JsonObject,
    protected val textKey : String = "text") :
    KpiReport(kpiId, kpiName, updated) {

    open var text = JsonValues.optString(jsonObject, textKey)

    override fun apiValue() : JsonElement {
        val obj = JsonObject()
        // Null text is sent as an empty string rather than JSON null.
        obj.addProperty(textKey, text.orEmpty())
        return obj
    }

    override fun displayValue(): String? {
        return text
    }

    override fun isEmpty(): Boolean {
        // Blank text such as "  " also counts as empty.
        return text == null || text.isNullOrBlank()
    }
}
