/*
 * Nests predecessor and successor lists under data; each list entry pairs an ApiCard with a
 * dependency id and a done flag.
 */
package com.telrirex.octopi.sync.api_models

data class ApiCardDependencies(
    val data: Data
) {
    data class Data(
        val predecessors: CardList,
        val successors: CardList
    )

    data class CardList(
        val cards: List<CardDependency>
    )

    data class CardDependency(
        val card: ApiCard,
        val id: Long,
        val done: Boolean
    )
}
