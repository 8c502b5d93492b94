/*
 * Holds one non-null string, verbose, as the entire value.
 */
package com.telrirex.octopi.sync.api_models

data class ApiValue(
    val verbose: String
)
