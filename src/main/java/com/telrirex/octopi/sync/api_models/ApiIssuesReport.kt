/*
 * Wraps an issues report as a list of ApiCountAndValue entries.
 */
package com.telrirex.octopi.sync.api_models

data class ApiIssuesReport(val issues : List<com.telrirex.octopi.sync.api_models.ApiCountAndValue>)
