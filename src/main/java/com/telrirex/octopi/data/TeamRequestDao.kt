package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiTeamRequest

@Dao
interface TeamRequestDao : BaseDao<TeamRequest> {

    @Query("DELETE FROM TeamRequest WHERE artifactId = :artifactId")
    fun deleteForArtifactId(artifactId: Long)

    @Query("DELETE FROM TeamRequest WHERE teamId = :teamId")
    fun deleteForTeam(teamId: Long)

    @Query("DELETE FROM TeamRequest WHERE id = :id")
    fun delete(id: Long)

    @Query("SELECT * FROM TeamRequest WHERE artifactId = :artifactId")
    fun getForArtifactId(artifactId: Long): TeamRequest?

    @Query("SELECT * FROM TeamRequest WHERE teamId = :teamId ORDER BY created DESC")
    fun getList(teamId: Long): List<TeamRequest>

    @Transaction
    fun replace(teamId: Long, apiTeamRequests: List<ApiTeamRequest>) {
        deleteForTeam(teamId)
        insert(apiTeamRequests.map { TeamRequest.create(teamId, it) })
    }
}
