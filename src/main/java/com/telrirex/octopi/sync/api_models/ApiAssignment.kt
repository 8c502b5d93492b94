/*
 * Record of one assignment tying an artifact to an assignee, with assigned, due and start times,
 * priority, and optional project, meta and raw artifact JSON.
 */
package com.telrirex.octopi.sync.api_models

import com.google.gson.JsonElement
import org.joda.time.DateTime

/**
 * title is the only var field, so it alone can change after construction; artifact stays an
 * untyped Gson JsonElement.
 */
data class ApiAssignment(val id: Long, val artifactId: Long, val project: ApiSimpleProject?, val assignedTime: DateTime,
                         val dueDate: DateTime?, val startDate: DateTime?, val artifactType: String, var title: String,
                         val priority: Int, val assignedBy: ApiSimpleUser?, val assignee: ApiSimpleUser?,
                         val meta: ApiAssignmentMeta?, val artifact: JsonElement?)
