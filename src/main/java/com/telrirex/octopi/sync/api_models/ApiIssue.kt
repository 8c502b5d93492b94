/*
 * Describes one issue with two ids. Kind and status are required ApiValue fields, tags is a
 * required list, and attachments, type, priority, impact, probability and response are optional.
 */
package com.telrirex.octopi.sync.api_models

import java.util.Date

data class ApiIssue(
        val id: Long,
        val projectId: Long,
        val localId: Long,
        val assignee: com.telrirex.octopi.sync.api_models.ApiSimpleUser?,
        val dueDate: Date?,
        val name: String,
        val description: String?,
        val kind: com.telrirex.octopi.sync.api_models.ApiValue,
        val status: com.telrirex.octopi.sync.api_models.ApiValue,
        val tags: List<com.telrirex.octopi.sync.api_models.ApiTag>,
        val attachments: List<com.telrirex.octopi.sync.api_models.ApiAttachment>?,
        val issueType: com.telrirex.octopi.sync.api_models.ApiIssueType?,
        val priority: com.telrirex.octopi.sync.api_models.ApiValue?,
        val impact: com.telrirex.octopi.sync.api_models.ApiValue?,
        val probability: com.telrirex.octopi.sync.api_models.ApiValue?,
        val response: com.telrirex.octopi.sync.api_models.ApiValue?,
        val responseDescription: String?
)
