/*
 * Pairs a board id with that board's list of groups in a single immutable value.
 */
package com.telrirex.octopi.sync.api_models

data class ApiBoardGroupResponse(
    val boardId: Long,
    val groups: List<ApiBoardGroup>,
)
