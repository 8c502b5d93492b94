/*
 * Keeps a short ordered list of recently opened boards, read back joined to Board and sorted by
 * sortKey. addRecentBoard reorders the list in memory and writes it back through replaceAll, which
 * clears the table before inserting.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RecentBoardDao : BaseDao<RecentBoard> {

    @Query("SELECT * FROM RecentBoard JOIN Board ON RecentBoard.boardId = Board.id WHERE Board.isArchived IN (:isArchived) ORDER BY sortKey")
    fun getAll(isArchived: Boolean = false): List<RecentBoard>

    @Query("DELETE FROM RecentBoard WHERE boardId = :boardId")
    fun delete(boardId: Long)

    @Query("DELETE FROM RecentBoard")
    fun deleteAll()

    @Transaction
    fun replaceAll(boards: List<RecentBoard>) {
        deleteAll()
        insert(boards)
    }

    @Transaction
    fun addRecentBoard(board: Board) {
        val currentBoards = getAll(true).toMutableList()

        val indexOfExistingBoard = currentBoards.indexOfFirst { it.id == board.id }
        // A board that is already listed moves to the front instead of appearing twice. A new
        // board pushes out the last entry once five or more are held, so [A,B,C,D,E] plus F
        // becomes [F,A,B,C,D].
        if (indexOfExistingBoard != -1) {
            currentBoards.removeAt(indexOfExistingBoard)
        } else if (currentBoards.size >= 5) {
            currentBoards.removeAt(currentBoards.size - 1)
        }

        currentBoards.add(0, RecentBoard(board.id, 0, board))
        currentBoards.forEachIndexed { index, recentBoard -> recentBoard.sortKey = index }

        replaceAll(currentBoards)
    }
}
