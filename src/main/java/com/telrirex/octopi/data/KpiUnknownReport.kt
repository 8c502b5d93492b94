package com.telrirex.octopi.data

import com.google.gson.JsonElement
import com.google.gson.JsonNull

/** Report without a value; always empty and sent as json null */
class KpiUnknownReport : KpiReport(0, "", null) {
    override fun apiValue() : JsonElement {
        return JsonNull.INSTANCE
    }

    override fun displayValue(): String {
        return ""
    }

    override fun isEmpty(): Boolean {
        return true
    }
}
