/*
 * Pairs a board's id and name with its done and total card counts.
 */
package com.telrirex.octopi.sync.api_models

data class ApiRecentProjectBoard(val id: Long, val name: String, val cards: ApiRecentProjectBoardCards)
