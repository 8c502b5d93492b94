/*
 * Wraps the text of a document's latest comment, held optionally by ApiDocumentV1.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentV1LatestComment(
    val text: String
)
