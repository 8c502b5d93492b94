/*
 * Holds one pinned board with its project, its total, ongoing and done card counts, and a WIP
 * status string.
 */
package com.telrirex.octopi.sync.api_models

data class ApiTeamPinnedBoard(
    val id: Long,
    val projectId: Long,
    val projectName: String,
    val name: String,
    val cardCount: Int,
    val cardOngoingCount: Int,
    val cardDoneCount: Int,
    val wipStatus: String
)
