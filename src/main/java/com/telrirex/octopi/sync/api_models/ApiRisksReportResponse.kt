/*
 * Wraps a list of risk reports under the single field risks.
 */
package com.telrirex.octopi.sync.api_models

data class ApiRisksReportResponse(
        val risks: List<com.telrirex.octopi.sync.api_models.ApiRisksReport>
)
