/*
 * Loads a project's tags into one Data result for the pick-tags screen. It adds one artifact's
 * tags only when both the artifact id and the type are given; otherwise the artifact tags stay an
 * empty list.
 */
package com.telrirex.octopi.uiglobal.pick_chips_items

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.ProjectTag
import app.details.DatabaseObserverViewModel
import app.details.ClassNames.tableNames

class PickTagsViewModel(
    private val projectId: Long,
    private val artifactId: String?,
    private val artifactType: ArtifactTag.Type?
) : DatabaseObserverViewModel<PickTagsViewModel.Data>() {

    /**
     * Computed once, from the project tag and artifact tag tables, and returned by getTableNames
     * on every call.
     */
    private val observedTables = tableNames(ProjectTag.Companion, ArtifactTag.Companion)

    override fun getTableNames(): Array<String> = observedTables

    override fun loadData(db: AppDatabase): Data {
        val results = Data()

        results.projectTags = db.projectTagDao().getList(projectId)
        if (artifactId != null && artifactType != null) {
            results.artifactTags = db.artifactTagDao().getList(artifactId, artifactType)
        }

        return results
    }

    data class Data(
        var projectTags: List<ProjectTag> = arrayListOf(),
        var artifactTags: List<ArtifactTag> = arrayListOf()
    )
}
