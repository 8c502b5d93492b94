/*
 * Holds the chosen option id of a single-select KPI. It parses the option list from separate json
 * and maps that id to its title for display.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import json.JsonValues
import org.joda.time.DateTime

class KpiSingleSelectReport(
    kpiId: Long,
    kpiName: String,
    updated: DateTime?,
    jsonObject: JsonObject,
    optionsJson : JsonElement?) : KpiReport(kpiId, kpiName, updated) {

    var selected: Int? = JsonValues.optInt(jsonObject, "selected")
    /**
     * A null optionsJson leaves options null, and then displayValue returns null.
     */
    var options: List<KpiOption>? = gson.fromJson<List<KpiOption>>(optionsJson, object : TypeToken<List<KpiOption>>() {}.type)

    override fun apiValue() : JsonElement {
        val obj = JsonObject()
        obj.addProperty("selected", selected)
        return obj
    }

    override fun displayValue(): String? {
        // Gives null when no option id equals selected, for example selected 3 with options of ids
        // 1 and 2.
        return options?.find { it.id == selected }?.title
    }

    override fun isEmpty(): Boolean {
        return selected == null
    }
}
