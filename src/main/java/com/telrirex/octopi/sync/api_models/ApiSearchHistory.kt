/*
 * Holds the list of previously searched query strings returned as search history.
 */
package com.telrirex.octopi.sync.api_models

data class ApiSearchHistory(
    val searched: List<String>,
)
