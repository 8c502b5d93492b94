/*
 * Immutable payload that pairs a planlet id with its new duration and end date.
 */
package com.telrirex.octopi.sync.api_models

import java.util.Date

data class ApiUpdatePlanletDuration(
    val id: Long,
    val duration: Int,
    val endDate: Date
)
