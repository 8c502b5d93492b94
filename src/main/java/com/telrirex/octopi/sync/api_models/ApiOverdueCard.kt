/*
 * Holds one overdue card from the sync API. Its start and due dates may be null and can be
 * reassigned.
 */
package com.telrirex.octopi.sync.api_models

import org.joda.time.DateTime

data class ApiOverdueCard(
    val id: Long,
    val boardId: Long,
    val planletId: Long?,
    val title: String,
    var startDate: DateTime?,
    var dueDate: DateTime?,
    val labelId: Int?
)
