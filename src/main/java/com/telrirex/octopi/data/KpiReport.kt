/*
 * Base type for every KPI report: it supplies the API payload, the display text and an emptiness
 * check.
 */
package com.telrirex.octopi.data

import com.google.gson.JsonElement
import org.joda.time.DateTime

abstract class KpiReport(val kpiId: Long, val kpiName: String, val updated: DateTime?) {
	abstract fun apiValue(): JsonElement
  abstract fun displayValue(): String?
  abstract fun isEmpty(): Boolean
}
