/*
 * Holds one history record as plain data: a timestamp, numeric ids that each come with a matching
 * text field, and many nullable fields that stay null when a record has no such value.
 */
package com.telrirex.octopi.sync.api_models

/**
 * Equality, hashCode and copy use every constructor field, including the mutable actionId and
 * projectId. Changing either one after the object is placed in a hash-based set or map breaks
 * lookups.
 */
data class ApiCardHistory(
    val _id: String,
    val ts: Long,
    var actionId: Long,
    val actionVerbose: String,
    val action: String,
    val userId: Long,
    val userVerbose: String,
    var projectId: Long,
    val projectVerbose: String,
    val objectType: String,
    val boardId: Long?,
    val boardVerbose: String?,
    val progressId: Int?,
    val progressVerbose: String?,
    val labelId: Int?,
    val labelVerbose: String?,
    val assignedId: Long?,
    val assignedVerbose: String?,
    val contributorName: String?,
    val documentId: Long?,
    val documentVerbose: String?,
    val planletId: Long?,
    val planletVerbose: String?,
    val dueDateActivity: Long?,
    val estimateActivity: Float?,
    val checklistTitle: String?,
    val oldChecklistTitle: String?,
    val estimatedTime: Long?,
    val predecessorName: String?,
    val successorName: String?
)
