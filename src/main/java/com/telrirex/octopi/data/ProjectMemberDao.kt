/*
 * Stores members per project; replace swaps a project's member list by deleting its rows and
 * inserting members built from API records.
 */
package com.telrirex.octopi.data

import com.telrirex.octopi.sync.api_models.ApiProjectMember

interface ProjectMemberDao : BaseDao<ProjectMember> {
    fun getList(projectId: Long): List<ProjectMember>

    fun delete(projectId: Long)

    fun replace(projectId: Long, members: List<ApiProjectMember>) {
        delete(projectId)
        insert(ProjectMember.create(projectId, members))
    }
}
