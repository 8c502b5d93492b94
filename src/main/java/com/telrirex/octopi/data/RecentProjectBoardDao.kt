/*
 * Reads recent project boards in sortKey order, either across all projects or for one, and
 * replaces one project's boards as a unit.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiRecentProjectBoard

@Dao
interface RecentProjectBoardDao : BaseDao<RecentProjectBoard> {
    @Query("SELECT * FROM RecentProjectBoard ORDER BY sortKey")
    fun getAll(): List<RecentProjectBoard>

    @Query("SELECT * FROM RecentProjectBoard WHERE projectId = :projectId ORDER BY sortKey")
    fun getList(projectId: Long): List<RecentProjectBoard>

    @Query("DELETE FROM RecentProjectBoard WHERE projectId = :projectId")
    fun deleteForProject(projectId: Long)

    @Transaction
    fun replaceAll(projectId: Long, boards: List<ApiRecentProjectBoard>) {
        // Only this project's rows are cleared, so other projects' boards stay in place. Both
        // steps share one transaction.
        deleteForProject(projectId)
        insert(RecentProjectBoard.create(projectId, boards))
    }
}
