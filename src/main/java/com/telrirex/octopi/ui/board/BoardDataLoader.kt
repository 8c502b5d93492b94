/*
 * Loads a snapshot of one project board from the database for a view model that observes the
 * tables listed below. Each loadData call builds a fresh Data holding the project, the board, the
 * project's boards, the cards and the planlets, and gives every card its contributors. projectId
 * is fixed, but boardId can change: setBoardId replaces it and calls refresh, so later loads read
 * the new board.
 */
package com.telrirex.octopi.ui.board

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import app.details.OfflineIndicatorManager
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardContributor
import com.telrirex.octopi.data.CustomFieldValue
import com.telrirex.octopi.data.OfflineableSyncUpload
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.Project

class BoardDataLoader(projectId: Long, boardId: Long) : DatabaseObserverViewModel<BoardDataLoader.Data>() {
    private val projectId: Long
    private var boardId: Long
    private val observedTables: Array<String>
    
    init {
        this.projectId = projectId
        this.boardId = boardId
        // The table names are computed once here, and getTableNames returns this same array on
        // every call.
        observedTables = ClassNames.simpleNamesOf(Project.Companion, Board.Companion, BoardColumn.Companion, Card.Companion, CardContributor.Companion, CustomFieldValue.CREATOR, ArtifactTag.Companion, OfflineableSyncUpload.Companion, Planlet.Companion)
    }
    
    data class Data(
        var project: Project? = null, 
        var board: Board? = null, 
        var projectBoards: List<Board> = ArrayList(), 
        var cards: List<Card> = ArrayList(), 
        var planlets: List<Planlet> = ArrayList(),
        val offlineIndicatorManager: OfflineIndicatorManager = OfflineIndicatorManager()
    )

    override fun getTableNames(): Array<String> {
        return observedTables
    }

    override fun loadData(db: AppDatabase): Data {
        val d = Data()
        d.offlineIndicatorManager.reload()

        d.project = db.projectDao().get(projectId)
        d.board = db.boardDao().getBoardWithParts(boardId)
        // The flag is true when the preference is on or the loaded board is archived, so d.board
        // must be read before this line.
        d.projectBoards = db.boardDao().getProjectBoardsWithParts(projectId, AppPreferences.requireInstance().isShowHiddenBoards || d.board?.isArchived == true)
        d.cards = when {
            // With no filters saved for this board, the query whose name leaves out custom fields
            // is used; any saved filter switches to the query that also loads them.
            AppPreferences.requireInstance().getBoardFilters(boardId).isEmpty() -> db.cardDao().getCardsOnBoardWithTagsAndPlanlet(projectId, boardId)
            else -> db.cardDao().getCardsOnBoardWithCustomFieldsTagsPlanlet(projectId, boardId)
        }
        // The list is copied into a mutable list so that matched entries can be removed, which
        // shortens the scan for later cards and gives each contributor to at most one card.
        val contributorsOnBoard = ArrayList(db.cardContributorDao().getForBoard(boardId))
        for (card in d.cards) {
            val cardContributorList = ArrayList<CardContributor>()
            // The loop walks backwards so that removeAt(i) only shifts entries already visited.
            // For example, with [a(card1), b(card2), c(card1)], card1 gets [c, a], in reverse
            // query order, and only b is left.
            var i = contributorsOnBoard.size - 1
            while (i >= 0) {
                if (contributorsOnBoard[i].cardId == card.id) {
                    cardContributorList.add(contributorsOnBoard[i])
                    contributorsOnBoard.removeAt(i)
                }
                i--
            }
            // A card with no matching contributors gets an empty list rather than keeping its old
            // value.
            card.contributors = cardContributorList
        }
        d.planlets = db.planletDao().getListForBoard(boardId)
        return d
    }

    fun setBoardId(boardId: Long) {
        this.boardId = boardId
        refresh()
    }
}
