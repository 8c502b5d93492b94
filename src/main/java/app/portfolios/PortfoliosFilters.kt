/*
 * Filters portfolios by their own id, by the ids of the projects they contain and by which
 * deviation kinds their KPI counts show. A portfolio must pass all three checks to be kept.
 */
package app.portfolios

import com.telrirex.octopi.data.Portfolio
import com.telrirex.octopi.data.PortfolioProject

data class PortfoliosFilters(
    val portfoliosFilter: PortfoliosFilter = PortfoliosFilter(),
    val projectsFilter: ProjectFilter = ProjectFilter(),
    val deviationsFilter: DeviationsFilter = DeviationsFilter()
) {
    val totalCount get() = portfoliosFilter.count + projectsFilter.count + deviationsFilter.count

    fun filterPortfolios(portfolios: List<Portfolio>, projects: List<PortfolioProject>): List<Portfolio> =
        if (totalCount == 0) portfolios else {
            portfolios.filter { portfolio ->
                val idsForPortfolio = projects.filter { it.portfolioId == portfolio.id }.map { it.projectId }

                // Has one slot per deviation kind, which is null when that kind's count is zero.
                // For example, counts major 3, minor 0, no deviation 1 and no reports 0 give
                // [MAJOR, null, NO_DEVIATION, null].
                val deviationsForPortfolio = listOf(
                    if (portfolio.majorKpiDeviations > 0) PortfolioProject.Deviation.MAJOR.value else null,
                    if (portfolio.minorKpiDeviations > 0) PortfolioProject.Deviation.MINOR.value else null,
                    if (portfolio.noKpiDeviations > 0) PortfolioProject.Deviation.NO_DEVIATION.value else null,
                    if (portfolio.noKpiReports > 0) PortfolioProject.Deviation.NO_REPORTS.value else null
                )

                portfoliosFilter.containsId(portfolio.id) &&
                        projectsFilter.matchesAny(idsForPortfolio) &&
                        deviationsFilter.matchesAny(deviationsForPortfolio)
            }
        }
}
