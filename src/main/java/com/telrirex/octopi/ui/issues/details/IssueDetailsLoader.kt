/*
 * Loads one issue from the app database, together with its project, that project's issue types and
 * the groups or users listed for this issue, into a Data holder. DatabaseObserverViewModel calls
 * getTableNames and loadData. When the issue is missing, every other field keeps its empty
 * default.
 */
package com.telrirex.octopi.ui.issues.details

import app.details.ClassNames
import app.details.DatabaseObserverViewModel

import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.IssueType
import com.telrirex.octopi.data.Project

class IssueDetailsLoader(private val issueId: Long) : DatabaseObserverViewModel<IssueDetailsLoader.Data>() {

    /**
     * Names six model classes, derived from the classes themselves rather than typed out as
     * strings.
     */
    private val tableNames = ClassNames.simpleNamesOf(Issue, IssueType, ArtifactTag, Attachment, Project, AccessibleGroupOrUser)

    override fun getTableNames()= tableNames

    override fun loadData(db: AppDatabase) = Data().apply {
        issue = db.issueDao().get(issueId)
        // A null issue skips every follow-up query, so project stays null and both lists stay
        // empty.
        issue?.let {
            issueTypes = db.issueTypeDao().getList(it.projectId)
            project = db.projectDao().get(it.projectId)
            // Keyed by this issue's id as a string under the ISSUE2 artifact type, not by the
            // project id.
            projectGroupsAndMembers = db.accessibleGroupOrUserDao()
                .getList(AccessibleGroupOrUser.ArtifactType.ISSUE2, issueId.toString())
        }
    }

    /**
     * Fields are mutable vars with defaults, so loadData can start from an empty Data and fill in
     * only what it finds.
     */
    data class Data(var issue: Issue? = null,
                    var issueTypes: List<IssueType> = ArrayList(),
                    var project: Project? = null,
                    var projectGroupsAndMembers: List<BaseModel> = ArrayList())

}
