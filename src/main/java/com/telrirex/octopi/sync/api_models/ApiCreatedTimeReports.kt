/*
 * Holds the list of time reports carried under the inserts property.
 */
package com.telrirex.octopi.sync.api_models

data class ApiCreatedTimeReports(val inserts: List<ApiTimeReport>)
