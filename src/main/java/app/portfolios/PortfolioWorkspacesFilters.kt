/*
 * Combines four id filters to narrow a list of portfolio projects. A project is kept only if every
 * sub-filter accepts its matching field.
 */
package app.portfolios

import com.telrirex.octopi.data.PortfolioProject

data class PortfolioWorkspacesFilters(
    val projectsFilter: ProjectFilter = ProjectFilter(),
    val deviationsFilter: DeviationsFilter = DeviationsFilter(),
    val prioritiesFilter: PriorityFilter = PriorityFilter(),
    val statusesFilter: StatusFilter = StatusFilter()
) {
    val totalCount get() = projectsFilter.count + deviationsFilter.count + prioritiesFilter.count + statusesFilter.count

    /**
     * With nothing selected, the original list is returned unchanged. Otherwise each empty
     * sub-filter still accepts everything, so only the chosen criteria restrict the result.
     */
    fun filterProjects(projects: List<PortfolioProject>) = if (totalCount == 0) projects else {
        projects.filter { project ->
            projectsFilter.containsId(project.projectId) &&
                    deviationsFilter.containsId(project.deviation) &&
                    prioritiesFilter.containsId(project.priority) &&
                    statusesFilter.containsId(project.status)
        }
    }
}
