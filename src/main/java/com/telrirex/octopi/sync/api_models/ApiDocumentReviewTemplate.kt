/*
 * Describes a review template with its message, progress mode, lock flag and list of steps.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentReviewTemplate(
    val id: Long,
    val name: String,
    val message: String,
    val progressMode: String,
    val isReviewLock: Boolean,
    val steps: List<ApiDocumentReviewTemplateStep>
)
