/*
 * Holds a list of count-and-value entries under impacts plus one integer value.
 */
package com.telrirex.octopi.sync.api_models

data class ApiRisksReport(
        val impacts: List<ApiCountAndValue>,
        val value: Int
)
