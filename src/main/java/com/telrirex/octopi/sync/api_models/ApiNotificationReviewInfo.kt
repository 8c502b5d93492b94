/*
 * Ties a notification to a review and a document by numeric identifiers.
 */
package com.telrirex.octopi.sync.api_models

data class ApiNotificationReviewInfo(
    val type: String,
    val name: String,
    val reviewId: Long,
    val documentId: Long
)
