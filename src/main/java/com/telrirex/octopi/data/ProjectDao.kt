/*
 * Room data access for the projects table: whole-table reads, a row count, lookup by id and a full
 * replacement from API models.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import com.telrirex.octopi.sync.api_models.ApiProject

@Dao
interface ProjectDao : BaseDao<Project> {
    @Query("SELECT * FROM " + DbConsts.DB_TABLE_PROJECTS)
    fun getAll(): List<Project>

    @Query("SELECT COUNT(*) FROM " + DbConsts.DB_TABLE_PROJECTS)
    fun projectsCount(): Int

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM " + DbConsts.DB_TABLE_PROJECTS + " WHERE id = :projectId")
    operator fun get(projectId: Long): Project?

    @Query("DELETE FROM " + DbConsts.DB_TABLE_PROJECTS)
    fun deleteAll()

    /**
     * Every stored row is deleted before the converted list is inserted, so any project missing
     * from the list is gone afterwards.
     */
    fun replaceAll(projects: List<ApiProject>){
        deleteAll()
        insert(Project.create(projects))
    }
}
