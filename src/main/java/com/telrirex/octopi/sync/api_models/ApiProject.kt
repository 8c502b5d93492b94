/*
 * Project record whose id is mutable while every other field is read-only; description, currency
 * and tools may be null.
 */
package com.telrirex.octopi.sync.api_models

/**
 * recentBoards and recentDocuments default to null, so construction may omit them;
 * thirdPartyDocumentSettings has no default and must be supplied.
 */
data class ApiProject(
    var id: Long,
    val name: String,
    val description: String?,
    val projectType: String,
    val planningType: String,
    val membershipType: String,
    val overviewId: Long,
    val isTeamMemberPlus: Boolean,
    val inHarmony: Boolean,
    val logotype: String,
    val isFavorite: Boolean,
    val readOnlyPlan: Boolean,
    val disableFileUpload: Boolean,
    val statusReporting: Boolean,
    val currency: String?,
    val tools: ApiTools?,
    val thirdPartyDocumentSettings: ApiThirdPartyDocumentSettings,
    val recentBoards: List<ApiRecentProjectBoard>? = null,
    val recentDocuments: List<ApiDocumentV1>? = null
)
