/*
 * Lists one team's projects sorted by name, ignoring case. replaceAll clears and refills that
 * team's projects in one transaction, so the delete and the insert commit together.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiTeamProject

@Dao
interface TeamProjectDao: BaseDao<TeamProject> {

    @Query("SELECT * FROM team_project WHERE team_id = :teamId ORDER BY name COLLATE NOCASE")
    fun getList(teamId: Long): List<TeamProject>

    @Query("DELETE FROM team_project WHERE team_id = :teamId")
    fun deleteForTeam(teamId: Long)

    @Transaction
    fun replaceAll(teamId: Long, projects: List<ApiTeamProject>) {
        deleteForTeam(teamId)
        insert(TeamProject.create(teamId, projects))
    }
}
