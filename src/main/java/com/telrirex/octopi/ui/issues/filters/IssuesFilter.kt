package com.telrirex.octopi.ui.issues.filters

import android.os.Parcel
import android.os.Parcelable
import app.support.Predicate
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.IssueType
import com.telrirex.octopi.data.SimpleUser
import java.lang.reflect.Type

/**
 * This class holds a filter for issues. It works in the following way.
 * - If a particular field is empty (e.g. the statuses HashSet) then no filtering is done on that
 * field.
 * - If a particular field is non-empty, then an issue must pass that criterion (e.g. have a status
 * contained in the HashSet) The only exception is the user, where the assignee "No assignee"
 * has id 0 and when this assignee is present (together with other assignees)
 * it has a special meaning: the issue must have no assignee, OR have one of the assignees.
 *
 * A filter can be read from JSON, see [fromJson2].
 */
class IssuesFilter(
    val projectId: Long,
    val kind: Issue.Kind,
    var statuses: HashSet<Issue.Status> = HashSet(),
    var assignees: HashSet<SimpleUser> = HashSet(),
    var tags: HashSet<String> = HashSet(),
    var riskLevels: HashSet<Int> = HashSet(),
    var riskResponses: HashSet<Issue.Response> = HashSet(),
    var issuePriorities: HashSet<Issue.Level> = HashSet(),
    var issueTypes: HashSet<IssueType> = HashSet()
) : Predicate<Issue>, Parcelable {

    companion object {
        /**
         * Missing set fields in the json end up as empty sets, never null, so apply() and the
         * other methods can call isEmpty() on them.
         */
        fun fromJson2(projectId: Long, kind: Issue.Kind, json: String?): IssuesFilter {
            var jsonRead: IssuesFilter = IssuesFilter(projectId, kind)
            if (json != null) {
                val gson = GsonBuilder().create()
                try {
                    val jsonType: Type = object : TypeToken<IssuesFilter>() {}.type
                    // On success Gson builds the object from the json alone, so projectId and kind
                    // come from the json rather than the arguments. The arguments only survive
                    // when json is null or not valid json, which yields an unfiltered filter.
                    jsonRead = gson.fromJson(json, jsonType)
                } catch (e: JsonSyntaxException) { }
            }
            // Gson leaves fields that are missing from the json as null
            jsonRead.statuses = jsonRead.statuses ?: HashSet()
            jsonRead.assignees = jsonRead.assignees ?: HashSet()
            jsonRead.tags = jsonRead.tags ?: HashSet()
            jsonRead.riskLevels = jsonRead.riskLevels ?: HashSet()
            jsonRead.riskResponses = jsonRead.riskResponses ?: HashSet()
            jsonRead.issuePriorities = jsonRead.issuePriorities ?: HashSet()
            jsonRead.issueTypes = jsonRead.issueTypes ?: HashSet()

            return jsonRead
        }

        @JvmField val CREATOR = FilterCreator()
    }

    /**
     * Returns true if the issue passes the filter.
     * If a filter field is not set, then it doesn't filter anything
     */
    override fun apply(issue: Issue): Boolean {
        var res = if (statuses.isEmpty()) {
            true
        } else {
            statuses.contains(issue.status)
        }

        /*If the assignees set is non-empty, then this can either be valid because the issue has
        * an assignee in the list, or the list contains the "No assignee" entry (id 0) and the
        * issue lacks an assignee*/
        if (assignees.isNotEmpty() && !assignees.contains(issue.assignee)) {
            // Reached only when the issue's assignee is not in the set. The issue still passes if
            // it has no assignee and the set holds the "No assignee" entry (id 0). An assigned
            // issue, or an unassigned one without that entry, fails.
            if (issue.assignee != null || assignees.find { it.id == 0L } == null) {
                // The issue's assignee is not in the filtering set, or it's null and the
                // filtering set doesn't contain the "No assignee" entry
                res = false
            }
        }
        if (tags.isNotEmpty()) {
            // Tags match on names, and a single shared tag is enough to pass. Combining with "&&
            // res" keeps a failure from an earlier criterion, so criteria are ANDed together.
            res = tags.intersect(issue.tags.map { it.name }).isNotEmpty() && res
        }
        if (riskLevels.isNotEmpty()) {
            res = riskLevels.contains(issue.riskValue) && res
        }
        if (riskResponses.isNotEmpty()) {
            res = riskResponses.contains(issue.response) && res
        }
        if (issuePriorities.isNotEmpty()) {
            res = issuePriorities.contains(issue.priority) && res
        }
        if (issueTypes.isNotEmpty()) {
            res = issueTypes.contains(issue.type) && res
        }
        return res
    }

    /**
     * Clears the criteria but keeps projectId and kind. Afterwards isUnfiltered() returns true and
     * apply() passes every issue.
     */
    fun clearFilters() {
        statuses.clear()
        assignees.clear()
        tags.clear()
        riskLevels.clear()
        riskResponses.clear()
        issuePriorities.clear()
        issueTypes.clear()
    }

    fun isUnfiltered(): Boolean {
        return statuses.size == 0 && assignees.size == 0 && tags.size == 0 &&
            riskLevels.size == 0 && riskResponses.size == 0 && issuePriorities.size == 0 &&
            issueTypes.size == 0
    }

    /**
     * Removes all filtering items which is not currently in use by the list of issues.
     * We don't want to keep filtering with labels etc. that doesn't exist in the current list.
     */
    fun pruneToIssues(issues: List<Issue>) {
        // Pruning mutates this filter in place and then persists it. Callers holding this instance
        // see the change immediately.
        with(this) {

            // Get the unique set of assignees in the issue set
            val setOfAssignees = issues.map { it.assignee }.toMutableSet()
            // The "No assignee" entry (id 0) is always counted as in use, so pruning never drops
            // it from the filter, even when every issue is assigned. Only the id and name given
            // here matter for matching against the stored entry, as far as SimpleUser equality
            // goes.
            setOfAssignees.add(SimpleUser(0L, PPApplication.getApp().getString(R.string.card_details_no_assignee), null))
            // Subtract that set of assignees from the assignees in the filter. Then remove all
            // items in that result from the assignees in the filter
            val assigneesToRemove = assignees.subtract(setOfAssignees)
            // Keeps only filter assignees that occur among the issues. For example, filter {A, B}
            // with issues assigned to A and null removes B.
            assignees.removeAll(assigneesToRemove)

            // Do the same for tags
            val setOfTags = HashSet<String>()
            for (issue in issues) {
                setOfTags.addAll(issue.tags.map { it.name })
            }
            // An empty issue list removes every tag from the filter.
            tags.removeAll(tags.subtract(setOfTags))

            // Store the pruned filter
            AppPreferences.requireInstance().setIssuesFilter(this)
        }
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field that hashCode uses, so equal filters always hash equally. Sets compare
     * by content, not by insertion order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IssuesFilter) return false

        if (projectId != other.projectId) return false
        if (kind != other.kind) return false
        if (statuses != other.statuses) return false
        if (assignees != other.assignees) return false
        if (tags != other.tags) return false
        if (riskLevels != other.riskLevels) return false
        if (riskResponses != other.riskResponses) return false
        if (issuePriorities != other.issuePriorities) return false
        if (issueTypes != other.issueTypes) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over the same fields as equals. Add any new field to
        // both.
        var result = projectId.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + statuses.hashCode()
        result = 31 * result + assignees.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + riskLevels.hashCode()
        result = 31 * result + riskResponses.hashCode()
        result = 31 * result + issuePriorities.hashCode()
        result = 31 * result + issueTypes.hashCode()
        return result
    }

    override fun toString(): String {
        return "IssuesFilter(projectId=$projectId, kind=$kind, statuses=$statuses, assignees=$assignees, tags=$tags, riskLevels=$riskLevels, riskResponses=$riskResponses, issuePriorities=$issuePriorities, issueTypes=$issueTypes)"
    }

    /**
     * The write order must match FilterCreator.createFromParcel exactly. Each set is written as a
     * count followed by its elements. Enums are written by name, so renaming an enum constant
     * breaks reading parcels written before the rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(projectId)
        parcel.writeString(kind.name)

        parcel.writeInt(statuses.size)
        for (st in statuses) {
            parcel.writeString(st.name)
        }

        parcel.writeInt(assignees.size)
        for (assignee in assignees) {
            assignee.writeToParcel(parcel, flags)
        }

        parcel.writeInt(tags.size)
        for (tag in tags) {
            parcel.writeString(tag)
        }

        parcel.writeInt(riskLevels.size)
        for (riskLevel in riskLevels) {
            parcel.writeInt(riskLevel)
        }

        parcel.writeInt(riskResponses.size)
        for (response in riskResponses) {
            parcel.writeString(response.name)
        }

        parcel.writeInt(issuePriorities.size)
        for (priority in issuePriorities) {
            parcel.writeString(priority.name)
        }

        parcel.writeInt(issueTypes.size)
        for (type in issueTypes) {
            type.writeToParcel(parcel, flags)
        }
    }

    class FilterCreator : Parcelable.Creator<IssuesFilter> {
        override fun createFromParcel(parcel: Parcel): IssuesFilter {
            val projectId = parcel.readLong()
            // valueOf throws if the name read is not a constant of the enum. A stream that is out
            // of step with writeToParcel fails here or at the next valueOf.
            val kind = Issue.Kind.valueOf(parcel.readString())

            val statusSize = parcel.readInt()
            // Sized from the count to avoid rehashing while reading. The count must be read before
            // the elements.
            val statusSet = HashSet<Issue.Status>(statusSize)
            for (i in 0 until statusSize) {
                statusSet.add(Issue.Status.valueOf(parcel.readString()))
            }

            val assigneeSize = parcel.readInt()
            val assigneeSet = HashSet<SimpleUser>(assigneeSize)
            for (i in 0 until assigneeSize) {
                // Delegates to SimpleUser's own format. It must consume exactly what
                // SimpleUser.writeToParcel wrote, or every later field is misread.
                assigneeSet.add(SimpleUser.CREATOR.createFromParcel(parcel))
            }

            val tagsSize = parcel.readInt()
            val tagsSet = HashSet<String>(tagsSize)
            for (i in 0 until tagsSize) {
                tagsSet.add(parcel.readString())
            }

            val riskLevelsSize = parcel.readInt()
            val riskLevelsSet = HashSet<Int>(riskLevelsSize)
            for (i in 0 until riskLevelsSize) {
                riskLevelsSet.add(parcel.readInt())
            }

            val riskResponsesSize = parcel.readInt()
            val riskResponsesSet = HashSet<Issue.Response>(riskResponsesSize)
            for (i in 0 until riskResponsesSize) {
                riskResponsesSet.add(Issue.Response.valueOf(parcel.readString()))
            }

            val issuePrioritiesSize = parcel.readInt()
            val issuePrioritiesSet = HashSet<Issue.Level>(issuePrioritiesSize)
            for (i in 0 until issuePrioritiesSize) {
                issuePrioritiesSet.add(Issue.Level.valueOf(parcel.readString()))
            }

            val issueTypesSize = parcel.readInt()
            val issueTypesSet = HashSet<IssueType>(issueTypesSize)
            for (i in 0 until issueTypesSize) {
                // Same contract as for assignees, using IssueType's own parcel format.
                issueTypesSet.add(IssueType.CREATOR.createFromParcel(parcel))
            }

            return IssuesFilter(projectId, kind, statusSet, assigneeSet, tagsSet, riskLevelsSet, riskResponsesSet, issuePrioritiesSet, issueTypesSet)
        }

        override fun newArray(size: Int): Array<IssuesFilter?> {
            return arrayOfNulls(size)
        }

    }
}
