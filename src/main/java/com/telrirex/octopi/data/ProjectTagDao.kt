/*
 * Queries tags by project or across all projects, and replaces one project's tags with tags
 * converted from API records.
 */
package com.telrirex.octopi.data

import com.telrirex.octopi.sync.api_models.ApiTag

interface ProjectTagDao : BaseDao<ProjectTag> {
    fun getList(projectId: Long): List<ProjectTag>

    fun getAll(): List<ProjectTag>

    fun delete(projectId: Long)

    /**
     * Despite its name, this deletes and reinserts tags for the given project only; a tag with no
     * color gets CardLabelColor.GRAY's number.
     */
    fun replaceAll(projectId: Long, tags: List<ApiTag>) {
        delete(projectId)
        val entities = ArrayList<ProjectTag>(tags.size)
        for (tag in tags) {
            entities.add(
                ProjectTag(
                    tag.id,
                    projectId,
                    tag.name,
                    tag.color ?: CardLabelColor.GRAY.number
                )
            )
        }
        insert(entities)
    }
}
