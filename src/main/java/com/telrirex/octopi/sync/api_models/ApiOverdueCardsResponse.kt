/*
 * Pairs a list of overdue cards with a separate integer count of hidden cards.
 */
package com.telrirex.octopi.sync.api_models

data class ApiOverdueCardsResponse (
    val cards: List<ApiOverdueCard>,
    val hiddenCardCount: Int
)
