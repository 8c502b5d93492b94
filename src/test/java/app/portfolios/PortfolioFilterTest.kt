package app.portfolios

import com.telrirex.octopi.data.Portfolio
import com.telrirex.octopi.data.PortfolioProject
import com.telrirex.octopi.data.SimpleUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The portfolio filters: each category alone (an empty selection lets everything through), then
 * the portfolio list and a portfolio's workspace list filtered by all categories together.
 */
@RunWith(RobolectricTestRunner::class)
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

    private fun portfolio(id: Long, major: Int, minor: Int, none: Int, noReports: Int) =
        Portfolio(id, "P$id", "", 0, 0, 0, "", 1, "Account", null, null, 0, null, major, minor, none, noReports, null)

    private fun project(itemId: Long, portfolioId: Long, projectId: Long, status: String, deviation: Int, priority: Int) =
        PortfolioProject(itemId, portfolioId, projectId, "W$projectId", "", "", status, deviation, priority, 0, null, SimpleUser(), null, null, null)

    private val portfolios = listOf(portfolio(1, 2, 0, 0, 0), portfolio(2, 0, 1, 3, 0), portfolio(3, 0, 0, 0, 0))
    private val projects = listOf(
        project(10, 1, 100, "Late", PortfolioProject.Deviation.MAJOR.value, 3),
        project(11, 2, 101, "On track", PortfolioProject.Deviation.NO_DEVIATION.value, 1),
        project(12, 2, 100, "On track", PortfolioProject.Deviation.MINOR.value, 2),
    )

    @Test
    fun portfoliosPassEveryCategoryTheyAreFilteredBy() {
        assertEquals(portfolios, PortfoliosFilters().filterPortfolios(portfolios, projects))
        assertEquals(listOf(1L, 2L), PortfoliosFilters(projectsFilter = ProjectFilter(setOf(100L))).filterPortfolios(portfolios, projects).map { it.id })
        val minor = DeviationsFilter(setOf(PortfolioProject.Deviation.MINOR.value))
        assertEquals(listOf(2L), PortfoliosFilters(deviationsFilter = minor).filterPortfolios(portfolios, projects).map { it.id })
        assertEquals(emptyList<Long>(), PortfoliosFilters(PortfoliosFilter(hashSetOf(1L)), deviationsFilter = minor).filterPortfolios(portfolios, projects).map { it.id })
    }

    @Test
    fun workspacesPassEveryCategoryTheyAreFilteredBy() {
        assertEquals(projects, PortfolioWorkspacesFilters().filterProjects(projects))
        assertEquals(listOf(11L, 12L), PortfolioWorkspacesFilters(statusesFilter = StatusFilter(setOf("On track"))).filterProjects(projects).map { it.portfolioItemId })
        assertEquals(listOf(12L), PortfolioWorkspacesFilters(projectsFilter = ProjectFilter(setOf(100L)), prioritiesFilter = PriorityFilter(setOf(2))).filterProjects(projects).map { it.portfolioItemId })
        assertEquals(listOf(10L), PortfolioWorkspacesFilters(deviationsFilter = DeviationsFilter(setOf(PortfolioProject.Deviation.MAJOR.value))).filterProjects(projects).map { it.portfolioItemId })
    }
}
