/*
 * Pairs two Long values, setAt and setFor, for a notification's reminder.
 */
package com.telrirex.octopi.sync.api_models

data class ApiNotificationReminder(
    val setAt: Long,
    val setFor: Long
)
