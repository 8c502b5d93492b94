/*
 * Holds two card counts for a board, done and total, as integers.
 */
package com.telrirex.octopi.sync.api_models

data class ApiRecentProjectBoardCards(val done: Int, val total: Int)
