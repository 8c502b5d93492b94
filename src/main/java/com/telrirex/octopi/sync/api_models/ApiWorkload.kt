/*
 * Pairs a status string with a user id, which can be reassigned after construction.
 */
package com.telrirex.octopi.sync.api_models

data class ApiWorkload(
    val status: String,
    var userId: Long
)
