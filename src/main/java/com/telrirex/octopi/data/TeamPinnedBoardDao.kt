/*
 * Stores a team's pinned boards and lists them by name, ignoring case. replaceAll swaps out the
 * team's whole set inside one transaction and leaves other teams' boards untouched.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiTeamPinnedBoard

@Dao
interface TeamPinnedBoardDao: BaseDao<TeamPinnedBoard> {

    @Query("SELECT * FROM team_pinned_boards WHERE team_id = :teamId ORDER BY name COLLATE NOCASE")
    fun getList(teamId: Long): List<TeamPinnedBoard>

    @Query("DELETE FROM team_pinned_boards WHERE team_id = :teamId")
    fun deleteForTeam(teamId: Long)

    @Transaction
    fun replaceAll(teamId: Long, boards: List<ApiTeamPinnedBoard>) {
        // Clearing first drops boards that are no longer pinned.
        deleteForTeam(teamId)
        insert(TeamPinnedBoard.create(teamId, boards))
    }
}
