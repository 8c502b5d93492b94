/*
 * Holds six immutable counts: not started, started and finished, each with a separate overdue
 * count.
 */
package com.telrirex.octopi.sync.api_models

data class ApiCardsReport(
    val notStarted: Int,
    val notStartedOverdue: Int,
    val started: Int,
    val startedOverdue: Int,
    val finished: Int,
    val finishedOverdue: Int
)
