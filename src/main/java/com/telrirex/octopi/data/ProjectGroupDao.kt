/*
 * Declares queries over stored project groups, plus replace helpers that delete first and then
 * insert freshly converted API records.
 */
package com.telrirex.octopi.data

import com.telrirex.octopi.sync.api_models.ApiProjectGroup

interface ProjectGroupDao : BaseDao<ProjectGroup> {
    fun getGroupsAndTeams(projectId: Long): List<ProjectGroup>

    fun getTeams(projectId: Long): List<ProjectGroup>

    fun getGroups(projectId: Long): List<ProjectGroup>

    fun getAllGroups(): List<ProjectGroup>

    fun delete(projectId: Long)

    /**
     * Deleting before inserting removes any group that is absent from the new list.
     */
    fun replace(projectId: Long, groups: List<ApiProjectGroup>) {
        delete(projectId)
        insert(ProjectGroup.create(groups))
    }

    fun deleteAll()

    /**
     * Unlike replace, this clears groups for every project.
     */
    fun replaceAll(groups: List<ApiProjectGroup>) {
        deleteAll()
        insert(ProjectGroup.create(groups))
    }
}
