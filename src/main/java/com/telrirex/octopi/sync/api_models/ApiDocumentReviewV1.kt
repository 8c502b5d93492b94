/*
 * Holds one review of a document, with its owner, participants and progress; its dates are Long
 * values and its step list may be null.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentReviewV1(
    val id: Long,
    val document: ApiDocumentV1,
    val message: String?,
    val owner: ApiSimpleUser,
    val dueDate: Long,
    val startDate: Long,
    val commentCount: Int,
    val finished: Boolean,
    val participants: List<ApiDocumentReviewV1Participant>,
    val steps: List<ApiDocumentReviewStep>?
)
