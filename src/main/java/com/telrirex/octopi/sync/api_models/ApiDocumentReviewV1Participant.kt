/*
 * Pairs a review participant's numeric id with a name.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentReviewV1Participant(
    val id: Long,
    val name: String
)
