package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiTeamWorkloadAssignments

@Dao
interface TeamWorkloadDao : BaseDao<TeamWorkload> {

    @Query("DELETE FROM TeamWorkload WHERE teamId = :teamId")
    fun deleteForTeam(teamId: Long)

    @Query("SELECT * FROM TeamWorkload WHERE teamId = :teamId")
    fun getList(teamId: Long): List<TeamWorkload>

    @Transaction
    fun replaceAll(teamId: Long, objects: List<ApiTeamWorkloadAssignments>) {
        deleteForTeam(teamId)
        insert(objects.map { TeamWorkload.create(teamId, it) })
    }
}
