/*
 * Holds one document record as a Kotlin data class, with nullable fields for optional values and
 * nested policy and review objects; equality and copy cover every constructor field.
 */
package com.telrirex.octopi.sync.api_models

/**
 * Seven fields are var and can change after creation; changing one alters equals and hashCode, so
 * an instance kept in a hash-based set or map can no longer be found.
 */
data class ApiDocument (
    var id: Long,

    var containerId: Long?,

    var projectId: Long,

    val verNr: String?,

    val type: String,

    val thirdPartyType: String?,

    var color: String?,

    var fileName: String,

    val osFileName: String,

    val folderName: String,

    val mime: String?,

    var description: String?,

    val urlLink: String?,

    val numComments: Int,

    val size: Long,

    val modifiedBy: Long?,

    val modifiedByText: String?,

    val createdBy: Long,

    val createdByText: String,

    val modifiedTime: Double,

    val createdTime: Double,

    val isLocked: Boolean,

    val canUnlock: Boolean,

    val isSigned: Boolean,

    val access: String,

    val ongoingReviewId: Long?,

    val hasFinishedReviews: Boolean,

    val policy: ApiDocumentDlpPolicy?,

    val review: ApiDocumentReview?,

    var latestReviewId: Long?

)
