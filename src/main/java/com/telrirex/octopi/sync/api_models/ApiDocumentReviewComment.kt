/*
 * One review comment, with its author and a creation time stored as a Double.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentReviewComment(
        val id: String,
        val createdBy: ApiSimpleUser,
        val createdAt: Double,
        val text: String
)
