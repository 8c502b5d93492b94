/*
 * Loads one portfolio and its projects from the database and turns them into a UI state that the
 * screen observes. Each delivered Data goes through rebuildUiState, which filters the projects
 * with the saved filters, sorts them by the chosen order and builds a title from the filtered and
 * total counts. The first delivery starts a sync, which shows a progress indicator only when no
 * projects are cached. Sort and filter changes are saved to AppPreferences before the state is
 * rebuilt from the last delivered Data.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.AppPreferences.PortfolioWorkspacesSortBy
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Portfolio
import com.telrirex.octopi.data.PortfolioProject
import com.telrirex.octopi.data.PortfolioStakeholder
import com.telrirex.octopi.sync.SyncManager
import app.sync.fetch.PortfolioSync
import app.portfolios.PortfolioWorkspacesFilters
import utils.asFormattedString
import utils.compareDates
import app.details.DatabaseObserverViewModel
import app.details.ClassNames

class PortfolioWorkspacesViewModel(private val portfolioId: Long)
    : DatabaseObserverViewModel<PortfolioWorkspacesViewModel.Data>()
{
    /**
     * Raw load result, with projects already sorted by name in loadData, before any filtering.
     */
    data class Data(var portfolio: Portfolio? = null, var projects: List<PortfolioProject> = arrayListOf())

    /**
     * filters has no default, so every construction must pass it, while sortBy falls back to the
     * saved preference.
     */
    data class UiState(
        val portfolio: Portfolio? = null,
        val projects: List<PortfolioProject> = arrayListOf(),
        val sortBy: PortfolioWorkspacesSortBy = AppPreferences.requireInstance().portfolioWorkspacesSortBy,
        val filters: PortfolioWorkspacesFilters,
        val filtersTitle: String = "",
        val showRefreshIndicator: Boolean = false
    )

    /**
     * Starts with the saved filters for this portfolio and no projects until the first load
     * arrives.
     */
    var uiState by mutableStateOf(UiState(filters = AppPreferences.requireInstance().getPortfolioWorkspacesFilters(portfolioId)))
        private set

    private val syncTables = ClassNames.simpleNamesOf(Portfolio, PortfolioProject, PortfolioStakeholder)

    init
    {
        this.observeForever {
            data -> rebuildUiState(data, uiState.sortBy, uiState.filters)
            // currentData is still null only on the first delivery, so the sync runs once; it must
            // be checked before the assignment below. With no cached projects it runs in the
            // foreground with the indicator, otherwise in the background.
            if(null == currentData) refresh(data?.projects.isNullOrEmpty())
            currentData = data
        }
    }

    override fun getTableNames() = syncTables

    override fun loadData(db: AppDatabase): Data
    {
        val data = Data()
        data.portfolio = db.portfolioDao().get(portfolioId)
        // Name order gives a stable base before sortProjects applies the chosen order.
        data.projects = db.portfolioProjectDao().getList(portfolioId).sortedWith(ProjectsByNameComparator())

        return data
    }

    /**
     * Keeps the current sort order and resets only the filters, both in preferences and on screen.
     */
    fun resetFilters()
    {
        AppPreferences.requireInstance().setPortfolioWorkspacesFilters(portfolioId, PortfolioWorkspacesFilters())
        rebuildUiState(this.currentData, uiState.sortBy, PortfolioWorkspacesFilters())
    }

    fun refresh(showProgress: Boolean)
    {
        // Raised before the fetch starts and lowered by the listener below.
        uiState = uiState.copy(showRefreshIndicator = showProgress)

        val sync = PortfolioSync()
        sync.setIsBackgroundSync(!showProgress)

        sync.syncListener = object : SyncListener.SyncListener2() {
            override fun onFetchDone(syncFetch: SyncFetch) {
                // The listener only clears the indicator; fetched rows reach the screen through
                // the observer in init.
                uiState = uiState.copy(showRefreshIndicator = false)
            }
        }

        SyncManager.getInstance().fetch(sync)
    }

    fun updateSortAndFilters(sortBy: PortfolioWorkspacesSortBy, filters: PortfolioWorkspacesFilters)
    {
        AppPreferences.requireInstance().setPortfolioWorkspacesSortBy(sortBy)
        AppPreferences.requireInstance().setPortfolioWorkspacesFilters(portfolioId, filters)
        // If nothing has loaded yet, currentData is null and the list is empty with a count of 0
        // of 0.
        rebuildUiState(currentData, sortBy, filters)
    }

    private class ProjectsByNameComparator : Comparator<PortfolioProject> {

        override fun compare(o1: PortfolioProject, o2: PortfolioProject): Int {
            // Case-sensitive, so uppercase letters sort before lowercase: "Zeta" comes before
            // "beta".
            return compareValues(o1.name, o2.name)
        }
    }

    private class ProjectsByDeviationComparator : Comparator<PortfolioProject> {

        override fun compare(o1: PortfolioProject, o2: PortfolioProject): Int {
            return compareValues(o1.deviation, o2.deviation)
        }
    }

    private class ProjectsByPriorityDescComparator : Comparator<PortfolioProject>
    {
        /**
         * Arguments swapped for descending order: priority 5 comes before priority 2.
         */
        override fun compare(o1: PortfolioProject, o2: PortfolioProject): Int {
            // Highest priority first
            return compareValues(o2.priority, o1.priority)
        }
    }

    // Projects with a current milestone date come first, ordered by date;
    // projects without one are ordered by name, ignoring case
    private object CurrentMilestoneComparator : Comparator<PortfolioProject>
    {
        override fun compare(o1: PortfolioProject, o2: PortfolioProject): Int {
            if(o1.currentMilestone?.date == null && o2.currentMilestone?.date == null)
            {
                // Unlike the name comparator above, this ignores case.
                return o1.name.compareTo(o2.name, ignoreCase = true)
            }

            val d1 = o1.currentMilestone?.date
            val d2 = o2.currentMilestone?.date

            if(d1 != null && d2 != null)
            {
                return compareDates(d1, d2)
            }
            else
            {
                // Example: A has a date and B has none, so A sorts first.
                if(d1 != null) return -1
                if(d2 != null) return 1
            }

            return 0
        }
    }

    /**
     * Last delivered Data, kept so sort and filter changes can rebuild without reloading.
     */
    private var currentData: Data? = null

    private fun sortProjects(projects: List<PortfolioProject>, sortBy: PortfolioWorkspacesSortBy): List<PortfolioProject>
    {
        return when(sortBy)
        {
            PortfolioWorkspacesSortBy.NAME -> projects.sortedWith(ProjectsByNameComparator())
            PortfolioWorkspacesSortBy.PRIORITY -> projects.sortedWith(ProjectsByPriorityDescComparator())
            PortfolioWorkspacesSortBy.DEVIATIONS -> projects.sortedWith(ProjectsByDeviationComparator())
            // A single shared object, since the comparator holds no state.
            PortfolioWorkspacesSortBy.CURRENT_MILESTONE -> projects.sortedWith(CurrentMilestoneComparator)
        }
    }

    private fun rebuildUiState(data: Data?, sortBy: PortfolioWorkspacesSortBy, filters: PortfolioWorkspacesFilters)
    {
        // Filters first, then sorts the surviving projects; null data gives an empty list.
        val projectsFiltered = data?.let { sortProjects(filters.filterProjects(it.projects), sortBy) } ?: arrayListOf()

        uiState = uiState.copy(
            projects = projectsFiltered,
            sortBy = sortBy,
            filters = filters,
            filtersTitle = R.string.filters_item_title.asFormattedString(projectsFiltered.size, data?.projects?.size ?: 0)
        )
    }
}
