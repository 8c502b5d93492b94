package com.telrirex.octopi.ui.plan

import com.telrirex.octopi.AppPreferences.PlanletListSorting
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.utils.WbsNodeExpandStateOracle
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The rules the plan list rests on: tree order by WBS number, expand state, search, sort and time filters. */
@RunWith(RobolectricTestRunner::class)
class PlanletListRulesTest {
    private fun planlet(id: Long, wbs: String, name: String, parentId: Long = 0, startDay: Int = 1, endDay: Int = 2, isParent: Boolean = false) =
        Planlet(id, 1, null, wbs, name, "", Date(day(startDay)), Date(day(endDay)), 0, Planlet.KIND_ACTIVITY, 0, 0,
            isParent, 0, 0, null, 0, 0, parentId, false, endDay - startDay + 1)

    private fun day(n: Int) = DateTime(2024, 3, n, 0, 0).millis

    private val root1 = planlet(1, "1", "Design", isParent = true, startDay = 1, endDay = 9)
    private val child12 = planlet(2, "1.2", "beta", parentId = 1, startDay = 5, endDay = 6, isParent = true)
    private val child110 = planlet(3, "1.10", "Alpha", parentId = 1, startDay = 3, endDay = 4)
    private val grandchild = planlet(4, "1.2.1", "gamma", parentId = 2, startDay = 7, endDay = 8)
    private val root2 = planlet(5, "2", "Build", startDay = 2, endDay = 3)
    private val all = listOf(root2, grandchild, child110, root1, child12)

    @Test
    fun wbsOrderPutsChildrenUnderTheirParentsNumerically() {
        val sorted = all.sortedWith(Planlet.createSortComparator(PlanletListSorting.WBS))
        assertEquals(listOf("1", "1.2", "1.2.1", "1.10", "2"), sorted.map { it.wbsId })
    }

    @Test
    fun otherOrdersSortByNameIgnoringCaseAndByDates() {
        assertEquals(listOf("Alpha", "beta", "Build", "Design", "gamma"),
            all.sortedWith(Planlet.createSortComparator(PlanletListSorting.NAME)).map { it.name })
        assertEquals(listOf(1L, 5L, 3L, 2L, 4L), all.sortedWith(Planlet.createSortComparator(PlanletListSorting.START_DATE)).map { it.id })
        assertEquals(listOf(5L, 3L, 2L, 4L, 1L), all.sortedWith(Planlet.createSortComparator(PlanletListSorting.END_DATE)).map { it.id })
    }

    @Test
    fun treeShowsChildrenOnlyUnderExpandedAncestors() {
        val oracle = WbsNodeExpandStateOracle.create()
        val visible = PlanletFilters.byExpandState(oracle)
        assertEquals(listOf(1L, 5L), all.filter { visible.apply(it) }.map { it.id }.sorted())
        assertTrue(oracle.toggleExpanded("1"))
        assertEquals(listOf(1L, 2L, 3L, 5L), all.filter { visible.apply(it) }.map { it.id }.sorted())
        oracle.toggleExpanded("1.2")
        assertTrue(visible.apply(grandchild))
        assertFalse(oracle.toggleExpanded("1"))
        assertFalse(visible.apply(grandchild))
    }

    @Test
    fun searchLeafAndTimeFiltersSelectPlanlets() {
        assertTrue(PlanletFilters.byName("").apply(root1))
        assertTrue(PlanletFilters.byName("alp").apply(child110))
        assertFalse(PlanletFilters.byName("alp").apply(root1))
        assertFalse(PlanletFilters.LEAF_ONLY.apply(root1))
        assertTrue(PlanletFilters.LEAF_ONLY.apply(grandchild))
        val window = PlanletFilters.TimeFilter(DateTime(day(4)), DateTime(day(7)))
        assertTrue(window.apply(child110))
        assertTrue(window.apply(child12))
        assertFalse(window.apply(grandchild))
        assertFalse(window.apply(root2))
    }
}
