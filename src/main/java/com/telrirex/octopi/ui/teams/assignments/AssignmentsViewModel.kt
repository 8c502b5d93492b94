/*
 * Loads a team's assignments and requests from the database, links each one to its card, document
 * review or issue, and groups the assignments into collapsible sections for a Compose screen.
 * loadData builds a Data snapshot. The observer set up in init turns each snapshot into uiState
 * through buildGroups and keeps it as lastData, so toggleSection and onResultChanged can regroup
 * without reloading. The first snapshot also starts a team sync through refresh.
 */
package com.telrirex.octopi.ui.teams.assignments

import sections.GroupKey
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import app.sync.fetch.TeamSyncJob
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.AppPreferences.TeamAssignmentsGroupBy
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Assignment
import com.telrirex.octopi.data.AssignmentHolder
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.DocumentReview
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.TeamAssignment
import com.telrirex.octopi.data.TeamRequest
import com.telrirex.octopi.data.TeamRequestHolder
import com.telrirex.octopi.sync.SyncManager
import utils.ResourceUtils
import org.joda.time.DateTime

class AssignmentsViewModel(private val teamId: Long) : DatabaseObserverViewModel<AssignmentsViewModel.Data>() {
    /**
     * Lists, by the simple names of these companions, the tables covering every entity type that
     * loadData reads.
     */
    override fun getTableNames(): Array<String> = ClassNames.simpleNamesOf(
            TeamAssignment.Companion,
            TeamRequest.Companion,
            Card.Companion,
            Board.Companion,
            Issue.Companion,
            DocumentReview.Companion
    )

    /**
     * Every update replaces the whole UiState with a copy, so assigning the mutableStateOf
     * property is what notifies Compose.
     */
    data class UiState(
            val requests: List<TeamRequestHolder> = arrayListOf(),
            val groupedItems: Map<GroupKey, List<AssignmentHolder>> = HashMap(),
            val showRefreshIndicator: Boolean = false
    )

    var uiState by mutableStateOf(UiState())
        private set
    /**
     * Stays null until the first snapshot arrives, which lets the observer start the initial sync
     * exactly once.
     */
    private var lastData: Data? = null

    init {
        observeForever { loaded ->
            val data = loaded!!
            buildGroups(data)
            // Only the first snapshot syncs. If it has no assignments, refresh(true) shows the
            // indicator; otherwise the sync runs as a background sync.
            if (lastData == null) {
                refresh(data.assignmentHolders.isEmpty())
            }
            // Assigned after the null check so that the check sees the previous snapshot.
            lastData = data
        }
    }

    private fun buildGroups(data: Data) {
        val now = DateTime()
        // today is midnight at the start of the current day. thisWeek is midnight six days later,
        // so an assignment due Tuesday at 09:00, checked on a Wednesday, is not before the
        // following Tuesday at 00:00 and lands in Upcoming.
        val today = DateTime(now.year, now.monthOfYear, now.dayOfMonth, 0, 0)
        val thisWeek = today.plusDays(6)

        val groupBy = AppPreferences.requireInstance().getTeamAssignmentsGroupBy(teamId)
        // mutableMapOf keeps insertion order, so sections appear in the order their first sorted
        // item was added.
        val groupMap = mutableMapOf<GroupKey, MutableList<AssignmentHolder>>()
        when (groupBy) {
            TeamAssignmentsGroupBy.DUE_DATE -> {
                // Null due dates sort last. The resulting section order is Past due, This week,
                // Upcoming, then No due date, even though the id suffixes run from 0 to 3.
                data.assignmentHolders.sortedWith(DueDateComparator()).forEach { assignment ->
                    val dueDate = assignment.assignment.dueDate
                    val item = when {
                        dueDate == null -> GroupKey(groupBy, "$groupBy-0", ResourceUtils.getString(R.string.No_due_date))
                        dueDate.isBefore(today) -> GroupKey(groupBy, "$groupBy-1", ResourceUtils.getString(R.string.Past_due))
                        dueDate.isBefore(thisWeek) -> GroupKey(groupBy, "$groupBy-2", ResourceUtils.getString(R.string.This_week))
                        else -> GroupKey(groupBy, "$groupBy-3", ResourceUtils.getString(R.string.Upcoming))
                    }
                    groupMap.getOrPut(item) { mutableListOf() }.add(assignment)
                }
            }

            TeamAssignmentsGroupBy.MEMBER -> {
                data.assignmentHolders.sortedWith(AssigneeNameComparator()).forEach { assignment ->
                    val item = GroupKey(groupBy, "$groupBy-${assignment.assignment.assignee?.userId}", assignment.assignment.assignee?.name ?: "")
                    groupMap.getOrPut(item) { mutableListOf() }.add(assignment)
                }
            }

            TeamAssignmentsGroupBy.WORKSPACE -> {
                data.assignmentHolders.sortedWith(ProjectNameComparator()).forEach { assignment ->
                    val item = GroupKey(groupBy, "$groupBy-${assignment.assignment.project?.id}", assignment.assignment.project?.name ?: "")
                    groupMap.getOrPut(item) { mutableListOf() }.add(assignment)
                }
            }
        }

        // Collapsed sections keep their header but show no items
        val collapsedKeys = AppPreferences.requireInstance().getTeamAssignmentsCollapsedSections(teamId, groupBy)
        // A section is collapsed when the stored set holds its key id. Its header keeps its place,
        // but its list is emptied.
        groupMap.keys.forEach { key ->
            if (collapsedKeys.contains(key.id)) {
                groupMap[key] = mutableListOf()
            }
        }

        // Requests pass through ungrouped, and copy leaves showRefreshIndicator as it was.
        uiState = uiState.copy(requests = data.requestHolders, groupedItems = groupMap)
    }

    fun refresh(showProgress: Boolean) {
        uiState = uiState.copy(showRefreshIndicator = showProgress)
        val teamSync = TeamSyncJob(teamId)
        // A sync the user waits on, with the indicator shown, is not marked as a background sync.
        teamSync.setIsBackgroundSync(!showProgress)
        teamSync.syncListener = object : SyncListener {
            // Clears the indicator once the job reports its fetch done, whether the sync ran in
            // the foreground or the background.
            override fun onFetchDone(syncFetch: SyncFetch) {
                uiState = uiState.copy(showRefreshIndicator = false)
            }
        }

        SyncManager.instance.enqueue(teamSync)
    }

    override fun loadData(db: AppDatabase): Data {
        val data = Data()

        val assignments: List<Assignment> = db.teamAssignmentDao().getList(teamId).map { it.assignment }
        val requests = db.teamRequestDao().getList(teamId)
        // Document reviews and issues are loaded for all teams, while cards are loaded for this
        // team only.
        val documentReviews = db.documentReviewDao().getAll()
        val cards = db.cardDao().getTeamCardsWithTagsAndContributors(teamId)
        val issues = db.issueDao().getAll()

        data.assignmentHolders = arrayListOf()

        for (assignment in assignments) {
            val assignmentHolder = AssignmentHolder(assignment)

            // The assignment type picks the single list to search, using the first match by
            // artifactId. Document reviews match on documentId rather than id.
            if (assignment.isCardType()) {
                cards.find { it.id == assignment.artifactId }?.let { assignmentHolder.card = it }
            } else if (assignment.isDocumentReviewType()) {
                documentReviews.find { it.documentId == assignment.artifactId }?.let { assignmentHolder.documentReview = it }
            } else if (assignment.isIssueType()) {
                issues.find { it.id == assignment.artifactId }?.let { assignmentHolder.issue = it }
            }

            // An assignment whose artifact is not found is dropped, so every kept holder has
            // exactly one linked artifact.
            if (assignmentHolder.card == null && assignmentHolder.documentReview == null && assignmentHolder.issue == null) {
                continue
            }

            data.assignmentHolders.add(assignmentHolder)
        }

        data.requestHolders = arrayListOf()

        for (request in requests) {
            val requestHolder = TeamRequestHolder(request)

            // A request can only link a card or an issue, and it is dropped below when neither is
            // found.
            if (request.isCardType) {
                cards.find { it.id == request.artifactId }?.let { requestHolder.card = it }
            } else if (request.isIssueType) {
                issues.find { it.id == request.artifactId }?.let { requestHolder.issue = it }
            }

            if (requestHolder.card == null && requestHolder.issue == null) {
                continue
            }

            data.requestHolders.add(requestHolder)
        }

        return data
    }

    data class Data(
            var assignmentHolders: ArrayList<AssignmentHolder> = arrayListOf(),
            var requestHolders: ArrayList<TeamRequestHolder> = arrayListOf())

    fun toggleSection(section: GroupKey) {
        val groupBy = AppPreferences.requireInstance().getTeamAssignmentsGroupBy(teamId)
        var collapsedKeys = AppPreferences.requireInstance().getTeamAssignmentsCollapsedSections(teamId, groupBy).toMutableSet()
        /**
         * remove returns false when the id was absent, which turns this into a toggle: an expanded
         * section collapses and a collapsed one expands.
         */
        if (!collapsedKeys.remove(section.id)) {
            collapsedKeys.add(section.id)
        }
        AppPreferences.requireInstance().setTeamAssignmentsCollapsedSections(teamId, groupBy, collapsedKeys)
        /**
         * Regroups at once from the cached snapshot. Before the first snapshot arrives, this does
         * nothing.
         */
        lastData?.let { buildGroups(it) }
    }

    /** The grouping was changed in TeamRolePickerDialog: the list is regrouped from the last data. */
    fun onResultChanged() {
        lastData?.let { buildGroups(it) }
    }

    class DueDateComparator : Comparator<AssignmentHolder> {
        /**
         * A missing due date counts as Long.MAX_VALUE, so it sorts after every real date.
         */
        override fun compare(a: AssignmentHolder, b: AssignmentHolder) =
                compareValues(a.assignment.dueDate?.millis ?: Long.MAX_VALUE, b.assignment.dueDate?.millis ?: Long.MAX_VALUE)
    }

    class AssigneeNameComparator : Comparator<AssignmentHolder> {
        /**
         * compareValues ranks null below any name, so unassigned items come first, followed by
         * names in case-sensitive String order.
         */
        override fun compare(a: AssignmentHolder, b: AssignmentHolder) =
                compareValues(a.assignment.assignee?.name, b.assignment.assignee?.name)
    }

    class ProjectNameComparator : Comparator<AssignmentHolder> {
        /**
         * Follows the same ordering as the assignee comparator: items without a project come
         * first.
         */
        override fun compare(a: AssignmentHolder, b: AssignmentHolder) =
                compareValues(a.assignment.project?.name, b.assignment.project?.name)
    }
}
