/*
 * Wraps a single nullable integer status, which is null when the value is absent.
 */
package com.telrirex.octopi.sync.api_models

data class ApiPortfolioProjectAggregatedStatus(
    val status: Int?
)
