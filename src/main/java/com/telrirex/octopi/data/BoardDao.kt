/*
 * Reads and writes cached boards in Room together with their columns and labels. Relation queries
 * return BoardWithParts, which build() turns into a Board with sorted columns and labels. Writes
 * go through replace(), which stores the board row and then its columns and labels. The sync
 * methods delete stale boards through deleteBoard, which also clears recent-board entries and
 * cards, and then rewrite every incoming board.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiBoard
import util.BrowseEntries

@Dao
interface BoardDao : BaseDao<Board> {
    @Query("SELECT * FROM board WHERE id = :id")
    fun boardWithParts(id: Long): BoardWithParts?

    fun getBoardWithParts(id: Long): Board? = boardWithParts(id)?.build()

    @Transaction
    @Query("SELECT * FROM board WHERE (:includeArchived = 1 OR isArchived = 0)")
    fun boardsWithParts(includeArchived: Boolean): List<BoardWithParts>

    fun getBoardsWithParts(includeArchived: Boolean): List<Board> =
        boardsWithParts(includeArchived).mapNotNull { it.build() }

    /**
     * Unlike the other list queries this returns unbuilt BoardWithParts, so columns and labels
     * keep query order; an empty ids list matches no rows.
     */
    @Transaction
    @Query("SELECT * FROM board WHERE id IN (:ids)")
    fun getBoardsByIds(ids: List<Long>): List<BoardWithParts>

    @Query("SELECT * FROM board WHERE project = :projectId")
    fun getProjectBoards(projectId: Long): List<Board>

    @Transaction
    @Query("SELECT * FROM board WHERE project = :projectId AND (:includeArchived = 1 OR isArchived = 0)")
    fun projectBoardsWithParts(
            projectId: Long,
            includeArchived: Boolean
    ): List<BoardWithParts>

    fun getProjectBoardsWithParts(projectId: Long, includeArchived: Boolean) =
        projectBoardsWithParts(projectId, includeArchived).mapNotNull { it.build() }

    @Query("DELETE FROM board WHERE id = :id")
    fun delete(id: Long)

    /**
     * Removes the board row, its recent-board entry and each card on it one by one; board_label
     * and board_group rows follow through their cascading foreign keys.
     */
    fun deleteBoard(id: Long) {
        delete(id)
        AppDatabase.get().recentBoardDao().delete(id)
        val cardDao = AppDatabase.get().cardDao()
        cardDao.cardsOnBoard(id).forEach {
            cardDao.delete(it.id)
        }
    }

    @Query("SELECT * FROM board")
    fun getAll(): List<Board>

    fun replace(board: ApiBoard) {
        // The board row goes in before its columns and labels, since board_label rows reference
        // board.id.
        insert(Board.create(board))
        AppDatabase.get().boardColumnDao().insert(BoardColumn.create(board.id, board.columns))
        AppDatabase.get().boardLabelDao().insert(BoardLabel.create(board.id, board.labels))
    }

    /**
     * Boards returned by merge that no longer come in are deleted, except archived ones when
     * archived boards were not fetched, so those stay cached. Every incoming board is then written
     * again, and the cards of a board that stays are kept.
     */
    fun replaceAll(boards: List<ApiBoard>, archivedBoardsIncluded: Boolean) {
        val existingBoards = getAll()
        val newBoards = Board.create(boards)
        BrowseEntries.merge(existingBoards, newBoards)
                .filter { archivedBoardsIncluded || !it.isArchived }
                .filter { board -> boards.none { it.id == board.id } }
                .forEach { deleteBoard(it.id) }
        boards.forEach { replace(it) }
    }

    /**
     * Same as replaceAll but only within one project. Boards with the id of an incoming board are
     * left out so they (and their cards) are not deleted before being rewritten.
     */
    fun replaceProjectBoards(
        projectId: Long,
        boards: List<ApiBoard>,
        archivedBoardsIncluded: Boolean
    ) {
        // Only boards of this project are candidates for deletion, so boards of other projects
        // stay untouched.
        val existingBoards = getProjectBoards(projectId)
        val newBoards = Board.create(boards)
        BrowseEntries.merge(existingBoards, newBoards)
                .filter { archivedBoardsIncluded || !it.isArchived }
                .filter { board -> boards.none { it.id == board.id } }
                .forEach { deleteBoard(it.id) }
        boards.forEach { replace(it) }
    }

    fun insertBoards(boards: List<ApiBoard>) {
        boards.forEach { replace(it) }
    }

    fun updateBoardCardsCount(boardId: Long) {
        getBoardWithParts(boardId)?.let { boardWithParts ->
            val cardDao = AppDatabase.get().cardDao()
            val cardsTotal = cardDao.cardsOnBoardCount(boardId)
            val cardsDone = cardDao.doneCardsOnBoardCount(boardId)
            // The board is written back only when a count changed, so an unchanged board causes no
            // write.
            if (cardsTotal != boardWithParts.cardsTotal || cardsDone != boardWithParts.cardsDone) {
                boardWithParts.cardsTotal = cardDao.cardsOnBoardCount(boardId)
                boardWithParts.cardsDone = cardDao.doneCardsOnBoardCount(boardId)
                replace(boardWithParts.createApiModel())
            }
        }
    }
}
