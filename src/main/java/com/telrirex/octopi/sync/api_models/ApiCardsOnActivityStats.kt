/*
 * Pairs a total card count with a done count as one immutable data class.
 */
package com.telrirex.octopi.sync.api_models

data class ApiCardsOnActivityStats(
    val totalCount: Int,
    val doneCount: Int
)
