/*
 * Mutable private assignment record; only description, done and due dates, and checklist are
 * nullable.
 */
package com.telrirex.octopi.sync.api_models

import org.joda.time.DateTime

data class ApiPrivateAssignment(
    var id: Long,
    var title: String,
    var description: String?,
    var done: Boolean,
    var doneDate: DateTime?,
    var dueDate: DateTime?,
    var createdTime: DateTime,
    var checklist: ApiChecklist?
)
