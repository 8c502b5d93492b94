/*
 * Loads the data a board's filter screen needs in one pass: the board with its parts, the board's
 * cards with custom fields, tags and planlet, the project's card custom fields and planlets.
 * `loadData` fills a fresh `Data` from the DAOs and then attaches each card's contributors to it.
 * `getTableNames` hands the base observer model a fixed set of names derived from `Board`, `Card`,
 * `CustomField` and `Planlet`.
 */
package com.telrirex.octopi.ui.board.filters

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardContributor
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.Planlet

class FilterDataLoader(private val projectId: Long, private val boardId: Long) :
    DatabaseObserverViewModel<FilterDataLoader.Data?>() {
    /**
     * Computed once per loader, so every `getTableNames` call returns the same array.
     */
    private val tableNames: Array<String> =
        ClassNames.simpleNamesOf(Board.Companion, Card.Companion, CustomField.CREATOR, Planlet.Companion)

    data class Data(
        var board: Board? = null,
        var cards: List<Card> = ArrayList(),
        var customFields: List<CustomField> = ArrayList(),
        var planlets: List<Planlet> = ArrayList()
    )

    override fun getTableNames(): Array<String> {
        return tableNames
    }

    override fun loadData(db: AppDatabase): Data {
        val data = Data()
        data.board = db.boardDao().getBoardWithParts(boardId)
        data.cards = db.cardDao().getCardsOnBoardWithCustomFieldsTagsPlanlet(projectId, boardId)
        data.customFields= db.customFieldDao().getCustomFields(projectId, CustomField.ArtifactType.CARD)
        data.planlets=db.planletDao().getList(projectId)
        // All contributors on the board are fetched in one query and matched to cards in memory
        // below.
        val contributors: ArrayList<CardContributor> = ArrayList(db.cardContributorDao().getForBoard(boardId))
        // Attach to each card the contributors that belong to it
        for(card in data.cards){
            val cardContributors=ArrayList<CardContributor>()
            contributors.forEach { contributor ->
                if(contributor.cardId==card.id) cardContributors.add(contributor)
            }
            card.contributors = cardContributors
        }
        return data
    }
}
