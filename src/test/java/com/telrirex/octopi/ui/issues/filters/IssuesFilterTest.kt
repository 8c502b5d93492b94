package com.telrirex.octopi.ui.issues.filters

import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.SimpleUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules that narrow a workspace's issue list. */
@RunWith(RobolectricTestRunner::class)
class IssuesFilterTest {

    private val ann = SimpleUser(5, "Ann", null)
    private val noAssignee get() = SimpleUser(0, RuntimeEnvironment.getApplication().getString(R.string.card_details_no_assignee), null)

    private fun issue(assignee: SimpleUser?, vararg tags: String) = Issue(id = 1, projectId = 10, kind = Issue.Kind.ISSUE,
        status = Issue.Status.NEW, assignee = assignee, priority = Issue.Level.HIGH,
        tags = tags.map { ArtifactTag(it, "1", ArtifactTag.Type.ISSUE, it, 0) }.toMutableList())

    @Test
    fun theNoAssigneeEntryAlsoLetsUnassignedIssuesThroughAndCriteriaAreAnded() {
        val filter = IssuesFilter(10, Issue.Kind.ISSUE, assignees = hashSetOf(ann))
        assertTrue(filter.apply(issue(ann)))
        assertFalse(filter.apply(issue(null)))
        filter.assignees.add(noAssignee)
        assertTrue(filter.apply(issue(null)))
        assertFalse(filter.apply(issue(SimpleUser(6, "Bob", null))))

        filter.tags.add("urgent")
        assertTrue(filter.apply(issue(ann, "urgent", "ui")))
        assertFalse(filter.apply(issue(ann, "ui")))
        filter.issuePriorities.add(Issue.Level.LOW)
        assertFalse(filter.apply(issue(ann, "urgent")))
    }

    @Test
    fun pruningDropsEntriesNoIssueUsesAndStoresTheFilter() {
        val filter = IssuesFilter(10, Issue.Kind.ISSUE, assignees = hashSetOf(ann, SimpleUser(6, "Bob", null), noAssignee),
            tags = hashSetOf("urgent", "gone"))
        filter.pruneToIssues(listOf(issue(ann, "urgent"), issue(null)))

        assertEquals(setOf(5L, 0L), filter.assignees.map { it.userId }.toSet())
        assertEquals(setOf("urgent"), filter.tags)
        assertEquals(filter, AppPreferences.requireInstance().getIssuesFilter(10, Issue.Kind.ISSUE))
    }
}
