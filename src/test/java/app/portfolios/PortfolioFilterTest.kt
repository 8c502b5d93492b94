package app.portfolios

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each filter category: an empty selection lets everything through, otherwise only what is picked. */
class PortfolioFilterTest {
    @Test
    fun emptySelectionsAcceptEverything() {
        assertTrue(ProjectFilter().containsId(7L))
        assertTrue(ProjectFilter().matchesAny(emptyList()))
        assertTrue(DeviationsFilter().matchesAny(listOf(null, null)))
        assertTrue(PriorityFilter().containsId(3))
        assertTrue(StatusFilter().containsId("On track"))
        assertTrue(PortfoliosFilter().containsId(1L))
        assertEquals(0, ProjectFilter().count + DeviationsFilter().count + PriorityFilter().count + StatusFilter().count)
    }

    @Test
    fun selectionsKeepOnlyWhatIsPicked() {
        assertTrue(ProjectFilter(setOf(1L, 2L)).containsId(2L))
        assertFalse(ProjectFilter(setOf(1L, 2L)).containsId(3L))
        assertTrue(ProjectFilter(setOf(1L)).matchesAny(listOf(5L, 1L)))
        assertFalse(ProjectFilter(setOf(1L)).matchesAny(emptyList()))
        assertTrue(DeviationsFilter(setOf(-1)).matchesAny(listOf(-1, null)))
        assertFalse(DeviationsFilter(setOf(-1)).matchesAny(listOf(null, 0)))
        assertFalse(PriorityFilter(setOf(2, 3)).containsId(1))
        assertTrue(StatusFilter(setOf("Late")).containsId("Late"))
        assertFalse(StatusFilter(setOf("Late")).containsId("late"))
        assertFalse(PortfoliosFilter(hashSetOf(4L)).containsId(5L))
        assertEquals(2, PriorityFilter(setOf(2, 3)).count)
    }
}
