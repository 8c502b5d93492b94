/*
 * Keeps recent projects ordered by sortKey. replaceAll rebuilds them from the API, and
 * setLastVisitedProject moves one project to the front.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiProject

@Dao
interface RecentProjectDao : BaseDao<RecentProject> {

    @Query("SELECT * FROM RecentProject ORDER BY sortKey")
    fun getAll(): List<RecentProject>

    @Query("DELETE FROM RecentProject")
    fun deleteAll()

    @Transaction
    fun replaceAll(projects: List<ApiProject>) {
        deleteAll()
        insert(RecentProject.create(projects))
    }

    @Transaction
    fun setLastVisitedProject(projectId: Long) {
        val projects = getAll().toMutableList()
        // Does nothing when the id is not listed. Otherwise the rows are renumbered from the new
        // order and inserted again without clearing the table first, so visiting C in [A,B,C]
        // gives C=0, A=1, B=2.
        projects
                .firstOrNull { it.id == projectId }
                ?.let { project ->
                    with(projects) {
                        remove(project)
                        add(0, project)
                        insert(mapIndexed { index, proj ->
                            RecentProject(proj.id, index, proj.project)
                        })
                    }
                }
    }
}
