/*
 * One history entry: an action string recorded against a document id, with a timestamp.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentHistory(
    val _id: String,
    val documentId: Long,
    val action: String,
    val userVerbose: String,
    val ts: Long
)
