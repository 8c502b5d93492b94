/*
 * Describes one template step whose deadline is a count of days rather than a Date.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentReviewTemplateStep(
    val id: String,
    val name: String,
    val dueInDays: Int,
    val participants: List<ApiDocumentReviewParticipant>
)
