/*
 * One review participant, with a status string and the comments attached to them.
 */
package com.telrirex.octopi.sync.api_models

data class ApiDocumentReviewParticipant(
        val id: Long,
        val name: String,
        val imgSrc: String,
        val status: String,
        val comments: List<ApiDocumentReviewComment>
)
