/*
 * Mirrors one review of a document, holding its completion flags, initiator, due time,
 * participants and optional steps.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentReview(
    var id: Long,
    val name: String,
    val message: String,
    val reviewFinished: Boolean,
    val reviewFinishedByUser: Boolean,
    val canAddComment: Boolean,
    val isUserParticipant: Boolean,
    val initiatorName: String,
    val initiator: Long,
    val docId: Long,
    val dueTime: Long,
    val participants: List<ApiDocumentReviewParticipant>,
    val steps: List<ApiDocumentReviewStep>?
)
