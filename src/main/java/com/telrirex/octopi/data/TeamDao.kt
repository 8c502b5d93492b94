/*
 * Reads the locally stored teams and rebuilds them. replaceAll runs in one transaction: it deletes
 * every team, inserts the server list, then gathers each team's members tagged with that team's id
 * and inserts them in one batch.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiTeam

//@noinspection AndroidUnresolvedRoomSqlReference
@Dao
interface TeamDao : BaseDao<Team> {

    /**
     * The default team sorts first, then the rest by name, ignoring case.
     */
    @Query("SELECT * FROM teams ORDER BY is_default DESC, name COLLATE NOCASE")
    fun getAll(): List<Team>

    @Query("SELECT * FROM teams WHERE id = :id")
    fun get(id: Long): Team?

    @Query("DELETE FROM teams")
    fun deleteAll()

    @Transaction
    fun replaceAll(teams: List<ApiTeam>) {
        deleteAll()
        insert(Team.create(teams))

        val members = ArrayList<TeamMember>()
        teams.forEach { team ->
            members.addAll(TeamMember.create(team.id, team.members))
        }

        AppDatabase.get().teamMemberDao().insert(members)
    }
}
