/*
 * Plain holder of five flags saying which external document storage services are enabled.
 */
package com.telrirex.octopi.sync.api_models

data class ApiThirdPartyDocumentSettings(
        val boxEnabled: Boolean,
        val dropboxEnabled: Boolean,
        val googleDriveEnabled: Boolean,
        val onedriveEnabled: Boolean,
        val sharepointEnabled: Boolean
)
