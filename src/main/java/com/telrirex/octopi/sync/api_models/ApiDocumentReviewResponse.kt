/*
 * Wraps the reviews list from a review request; the list itself cannot be null.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentReviewResponse(
    val reviews: List<ApiDocumentReview>
)
