package com.telrirex.octopi.data

import com.google.gson.JsonObject
import org.joda.time.DateTime

/**
 * A KpiDateReport object contains a date. It extends the KpiTextReport since the text is actually
 * built up as a date.
 */
class KpiDateReport(kpiId: Long, kpiName: String, updated: DateTime?, jsonObject: JsonObject) : KpiTextReport(kpiId, kpiName, updated, jsonObject, "date")
