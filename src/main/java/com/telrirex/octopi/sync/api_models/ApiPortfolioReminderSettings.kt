/*
 * Sets a reminder period on a scale, where weekday and calendarday are optional.
 */
package com.telrirex.octopi.sync.api_models

data class ApiPortfolioReminderSettings(
    val scale: String,
    val period: Int,
    val weekday: Int?,
    val calendarday: Int?,
)
