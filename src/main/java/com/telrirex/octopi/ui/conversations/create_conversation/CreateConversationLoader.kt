/*
 * Loads every project and the access list of the chosen project, for creating a conversation, and
 * loads again when the project or access tables change. setProjectId changes which project's
 * access list is loaded and starts a reload.
 */
package com.telrirex.octopi.ui.conversations.create_conversation

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Project

class CreateConversationLoader(private var projectId: Long) :
    DatabaseObserverViewModel<CreateConversationLoader.Data>() {

    override fun getTableNames() = ClassNames.simpleNamesOf(Project.Companion,
        AccessibleGroupOrUser.Companion)

    override fun loadData(db: AppDatabase): Data {
        val data = Data()
        data.projects = db.projectDao().getAll()
        data.projectGroupsAndMembers = db.accessibleGroupOrUserDao()
            .getList(AccessibleGroupOrUser.ArtifactType.PROJECT, projectId.toString())
        return data
    }

    fun setProjectId(projectId: Long) {
        this.projectId = projectId
        // The id is set before refresh() so that the reload uses the new project.
        refresh()
    }

    data class Data(
        var projects: List<Project> = ArrayList(),
        var projectGroupsAndMembers: List<AccessibleGroupOrUser> = ArrayList(),
    )
}
