/*
 * Room access to a project's issue types: list them sorted by display order, or replace them all
 * from API data.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.sync.api_models.ApiIssueType

@Dao
interface IssueTypeDao : BaseDao<IssueType> {
    @Query("DELETE FROM issue_types WHERE project_id=:projectId")
    fun deleteForProject(projectId: Long)

    @Query("SELECT * FROM issue_types where project_id=:projectId order by display_order asc")
    fun getList(projectId: Long): List<IssueType>

    /**
     * Deletes first, so types missing from `apiIssueTypes` do not remain. An empty list leaves the
     * project with no types.
     */
    fun replace(projectId: Long, apiIssueTypes: List<ApiIssueType>) {
        deleteForProject(projectId)
        insert(IssueType.create(projectId, apiIssueTypes))
    }
}
