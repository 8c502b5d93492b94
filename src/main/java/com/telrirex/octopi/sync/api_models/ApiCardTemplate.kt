/*
 * Holds one card template as a data class that nests the API models for users, project, checklist,
 * attachments and tags.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.JsonElement
import java.util.HashMap

/**
 * Only contributors has a default, an empty list; customFields keeps raw Gson JSON values for
 * callers to parse.
 */
data class ApiCardTemplate(
    var id: Long,
    var title: String,
    var description: String?,
    var isBlocked: Boolean,
    var isBlockedReason: String?,
    var startDateOffset: Int?,
    var dueDateOffset: Int?,
    var estimate: Float?,
    var estimatedTime: Long?,
    var labelId: Int?,
    val assignee: ApiSimpleUser?,
    val contributors: List<ApiSimpleUser> = arrayListOf(),
    var project: ApiSimpleProject,
    var checklist: ApiChecklist?,
    var allAttachments: List<ApiAttachment>,
    val tags: List<ApiTag>,
    val customFields: HashMap<String, JsonElement>?
)
