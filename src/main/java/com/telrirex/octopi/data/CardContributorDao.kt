/*
 * Reads card contributors by board, team or ongoing boards, and rewrites them either per card or
 * per board.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiSimpleUser

@Dao
interface CardContributorDao : BaseDao<CardContributor> {
    @Query("SELECT * FROM card_contributor WHERE boardId = :boardId")
    fun getForBoard(boardId: Long): List<CardContributor>

    /**
     * AppDatabase.ONGOING_SQL is pasted into the query text, so it must be SQL yielding board ids.
     */
    @Query("SELECT * FROM card_contributor WHERE boardId IN (${AppDatabase.ONGOING_SQL})")
    fun getForOngoingCards(): List<CardContributor>

    /**
     * The team id is matched against board.project, so only contributors of boards stored locally
     * are found.
     */
    @Query("SELECT card_contributor.* FROM card_contributor INNER JOIN board ON card_contributor.boardId = board.id WHERE board.project = :teamId")
    fun getForTeam(teamId: Long): List<CardContributor>

    @Query("DELETE FROM card_contributor WHERE cardId = :cardId")
    fun deleteForCard(cardId: Long)

    fun replace(cardId: Long, boardId: Long, contributors: List<ApiSimpleUser>) {
        deleteForCard(cardId)
        insert(CardContributor.create(cardId, boardId, contributors))
    }

    @Query("DELETE FROM card_contributor WHERE boardId = :boardId")
    fun deleteForBoard(boardId: Long)

    /**
     * Deletion and insertion share one transaction, so a failed insert rolls back the delete and
     * the board keeps its old contributors.
     */
    @Transaction
    fun replace(boardId: Long, contributors: List<CardContributor>) {
        deleteForBoard(boardId)
        insert(contributors)
    }
}
