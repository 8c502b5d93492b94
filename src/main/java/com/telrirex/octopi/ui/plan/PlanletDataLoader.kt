/*
 * Shows one planlet's details as a single snapshot, rebuilt from the local database each time the
 * base view model calls loadData. The snapshot gathers the planlet, its project, parent, board,
 * labels, mini cards, attachments, dependencies, children, custom fields and members into one
 * PlanletData. getTableNames tells the base class which tables to watch, so a change in any of
 * them leads to a new load. When the planlet's board is not stored locally, a board fetch is
 * queued instead.
 */
package com.telrirex.octopi.ui.plan

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import app.sync.fetch.BoardFetch
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.CustomFieldValue
import com.telrirex.octopi.data.PlanLabel
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.PlanletDependency
import com.telrirex.octopi.data.PlanletHistory
import com.telrirex.octopi.data.PlanletMiniCard
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager

class PlanletDataLoader(
        private var planletId: Long
) : DatabaseObserverViewModel<PlanletDataLoader.PlanletData>() {
    // Tables whose changes trigger a reload, resolved once from the models' companions
    private val observedTables = ClassNames.simpleNamesOf(
            Project,
            Planlet,
            Attachment,
            Comment,
            AccessibleGroupOrUser,
            Board,
            PlanletHistory,
            PlanletDependency,
            PlanletMiniCard,
            PlanLabel,
            CustomFieldValue.CREATOR
    )

    /**
     * If the planlet row is absent, every other field keeps its default, so callers get null
     * objects and empty lists rather than an error.
     */
    override fun loadData(db: AppDatabase): PlanletData {
        val data = PlanletData()
        data.planlet = db.planletDao().get(planletId)
        data.planlet?.let {
            data.project = db.projectDao()[it.projectId]
            data.parent = db.planletDao().get(it.parentId)
            // Labels are looked up by project id, so they are the project's whole label set, not
            // only those attached to this planlet.
            data.planLabels = db.planLabelDao().getList(it.projectId)
            data.miniCards = db.planletMiniCardDao().getList(planletId)
            data.attachments = db.attachmentDao().getList(planletId.toString(), Attachment.ArtifactType.PLANLET)
            // Dependencies are queried with the project id, not the planlet id.
            data.dependencies = db.planletDao().getDependencies(it.projectId)
            data.children = db.planletDao().getChildren(planletId)
            data.customFields = db.customFieldDao().getCustomFieldsWithValue(it.projectId, CustomField.ArtifactType.PLAN_ACTIVITY, planletId.toString())
            data.projectMembersAndGroups = db.accessibleGroupOrUserDao().getList(AccessibleGroupOrUser.ArtifactType.PLANLET, planletId.toString())

            // Stays null both when the planlet has no board and when its board row is missing;
            // only the second case starts a fetch.
            data.board = it.boardId?.let { id -> db.boardDao().getBoardWithParts(id) }
            // Board is among the observed tables, so a later board change triggers another load.
            // While the board stays missing, each load submits another BoardFetch.
            if (it.boardId != null && data.board == null) {
                // We couldn't find the board, thus we fetch it
                SyncManager.instance.submit(BoardFetch(it.boardId!!))
            }
        }

        return data
    }

    override fun getTableNames() = observedTables

    /**
     * Lists default to empty mutable lists, so a planlet-less snapshot can be read without null
     * checks on them.
     */
    data class PlanletData(
            var planlet: Planlet? = null,
            var project: Project? = null,
            var board: Board? = null,
            var parent: Planlet? = null,
            var planLabels: List<PlanLabel> = mutableListOf(),
            var miniCards: List<PlanletMiniCard> = mutableListOf(),
            var attachments: List<Attachment> = mutableListOf(),
            var dependencies: MutableList<PlanletDependency> = mutableListOf(),
            var children: MutableList<Planlet> = mutableListOf(),
            var customFields: List<CustomField> = mutableListOf(),
            var projectMembersAndGroups: List<BaseModel> = mutableListOf() // Member | Group
    )
}
