/*
 * Carries the disableSharingDocToExternalEmail flag for documents from the API.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentsVariables(
    val disableSharingDocToExternalEmail: Boolean
)
