/*
 * Immutable tally of activity counts split into upcoming, started and done, with separate overdue
 * counts for started and done.
 */
package com.telrirex.octopi.sync.api_models

data class ApiActivitiesReport(val upcoming: Int, val started: Int, val startedOverdue: Int, val done: Int,
                               val doneOverdue: Int)
