/*
 * Lists the members stored for one team; the query sets no order.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface TeamMemberDao: BaseDao<TeamMember> {

    @Query("SELECT * FROM team_member WHERE team_id = :teamId")
    fun getList(teamId: Long): List<TeamMember>
}
