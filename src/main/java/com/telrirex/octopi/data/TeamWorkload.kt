package com.telrirex.octopi.data

import androidx.room.Entity
import com.telrirex.octopi.sync.api_models.ApiTeamWorkloadAssignments
import org.joda.time.DateTime

/**
 * The number of assignments a team has in the period starting at [time] (seconds).
 */
@Entity(primaryKeys = ["teamId", "time"])
data class TeamWorkload(
    val teamId: Long,
    val time: Long,
    val timeFormatted: String,
    val assignments: Int
) {
    companion object {
        fun create(teamId: Long, api: ApiTeamWorkloadAssignments): TeamWorkload {
            return TeamWorkload(teamId, api.ts, DateTime(api.ts * 1000).toString("d MMM"), api.assignments)
        }
    }
}
