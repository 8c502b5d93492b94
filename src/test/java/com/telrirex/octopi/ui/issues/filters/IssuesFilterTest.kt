package com.telrirex.octopi.ui.issues.filters

import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.SimpleUser
import org.junit.Assert.assertEquals
import org.junit.Test

class IssuesFilterTest {
    private val bo = SimpleUser(2, "Bo Ek")
    private val unassigned = Issue(id = 1, kind = Issue.Kind.ISSUE, status = Issue.Status.NEW)
    private val bosIssue = Issue(id = 2, kind = Issue.Kind.ISSUE, status = Issue.Status.CLOSED, assignee = bo)
    private val othersIssue = Issue(id = 3, kind = Issue.Kind.ISSUE, status = Issue.Status.NEW, assignee = SimpleUser(3, "Cy"))

    private fun IssuesFilter.passing() = listOf(unassigned, bosIssue, othersIssue).filter { apply(it) }.map { it.id }

    @Test
    fun theNoAssigneeEntryAlsoLetsUnassignedIssuesThrough() {
        assertEquals(listOf(2L), IssuesFilter(10, Issue.Kind.ISSUE, assignees = hashSetOf(bo)).passing())
        assertEquals(listOf(1L, 2L), IssuesFilter(10, Issue.Kind.ISSUE, assignees = hashSetOf(bo, SimpleUser(0, "No assignee"))).passing())
    }

    @Test
    fun everySetCriterionMustHold() {
        val filter = IssuesFilter(10, Issue.Kind.ISSUE, statuses = hashSetOf(Issue.Status.NEW), assignees = hashSetOf(bo, SimpleUser(0, "")))
        assertEquals(listOf(1L), filter.passing())
        filter.clearFilters()
        assertEquals(listOf(1L, 2L, 3L), filter.passing())
    }

    @Test
    fun aRiskPassesOnTheProductOfImpactAndProbability() {
        val risk = Issue(kind = Issue.Kind.RISK, impact = Issue.Level.HIGH, probability = Issue.Level.MEDIUM)
        assertEquals(true, IssuesFilter(10, Issue.Kind.RISK, riskLevels = hashSetOf(6)).apply(risk))
        assertEquals(false, IssuesFilter(10, Issue.Kind.RISK, riskLevels = hashSetOf(4)).apply(risk))
    }
}
