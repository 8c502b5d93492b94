/*
 * Holds a non-null boolean flag and a non-null timesheet URL string.
 */
package com.telrirex.octopi.sync.api_models

data class ApiUserIntegrationInfo(
    val is_teammemberplus_enabled: Boolean,
    val pve_timesheet_url: String
)
