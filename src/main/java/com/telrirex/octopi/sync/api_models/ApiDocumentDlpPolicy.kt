/*
 * Wraps one policy id, referenced from a document's nullable policy field.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentDlpPolicy(
        val policyId: Long
)
