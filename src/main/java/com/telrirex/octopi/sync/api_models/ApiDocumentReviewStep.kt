/*
 * Holds one document review step: its deadline, status, iteration number and participant list.
 */
package com.telrirex.octopi.sync.api_models

import java.util.Date

data class ApiDocumentReviewStep(
    val id: Long,
    val isCurrent: Boolean,
    val name: String,
    val dueDate: Date,
    val status: String,
    val stepIter: Int,
    val participants: List<ApiDocumentReviewParticipant>
)
