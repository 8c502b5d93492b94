/*
 * Room DAO for the dependency links of one card. replace clears that card's rows, inserts the
 * predecessor and successor rows built from the API response, and then writes every linked card
 * through the card DAO. getListWithParts reads the rows back and attaches each linked card and its
 * board, loaded through other DAOs from AppDatabase.get().
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.sync.api_models.ApiCardDependencies

@Dao
interface CardDependencyDao : BaseDao<CardDependency> {
    /**
     * Sorting on type descending keeps all rows of one type together, so predecessors
     * and successors come back as separate runs.
     */
    @Query("select * from card_dependencies where dependent_card_id = :dependentCardId order by type desc")
    fun getList(dependentCardId: Long): List<CardDependency>

    /**
     * For each row, looks up the linked card with the flag false. Only when that card exists is
     * its board with parts loaded, so a row with a missing card ends up with a null card and no
     * board.
     */
    fun getListWithParts(dependentCardId: Long): List<CardDependency> {
        val cardDao = AppDatabase.get().cardDao()
        val boardDao = AppDatabase.get().boardDao()

        val list = getList(dependentCardId)
        for (cardDependency in list) {
            val card = cardDao.get(cardDependency.cardId, false)
            cardDependency.card = card
            if (card != null) {
                cardDependency.board = boardDao.getBoardWithParts(card.boardId)
            }
        }
        return list
    }

    @Query("delete from card_dependencies where dependent_card_id =:dependentCardId")
    fun delete(dependentCardId: Long)

    fun replace(dependentCardId: Long, apiDependencies: ApiCardDependencies) {
        // Deleting first drops links the server no longer reports, so the two inserts below
        // rebuild the full set.
        delete(dependentCardId)
        insert(
            CardDependency.create(
                dependentCardId,
                CardDependency.DependencyType.PREDECESSOR,
                apiDependencies.data.predecessors.cards
            )
        )
        insert(
            CardDependency.create(
                dependentCardId,
                CardDependency.DependencyType.SUCCESSOR,
                apiDependencies.data.successors.cards
            )
        )
        // Linked cards from both lists are stored too, which gives getListWithParts a local card
        // to attach.
        val cardDao = AppDatabase.get().cardDao()
        val cards = mutableListOf<ApiCardDependencies.CardDependency>()
        cards += apiDependencies.data.predecessors.cards
        cards += apiDependencies.data.successors.cards
        for (cardDependency in cards) {
            cardDao.replace(cardDependency.card, true, true)
        }
    }

}
