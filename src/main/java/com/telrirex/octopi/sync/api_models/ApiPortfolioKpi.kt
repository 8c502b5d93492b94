/*
 * Holds one KPI's id, name, type and category as plain values.
 */
package com.telrirex.octopi.sync.api_models

data class ApiPortfolioKpi(
    val id: Long,
    val name: String,
    val type: String,
    val category: String,
    val categoryName: String,
)
