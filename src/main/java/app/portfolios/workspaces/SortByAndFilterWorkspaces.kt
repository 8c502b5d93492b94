/*
 * Lets the user choose a sort order and four filters (projects, deviations, priorities, statuses)
 * for the workspaces of one portfolio section, returning both through onApply. Edits go into a
 * local draft and are not passed on while the screen is open. Closing from the top bar or pressing
 * back both hand over the current sort and draft. Each filter row only raises a flag. That flag
 * shows a multi-pick list, which builds all items plus the currently selected subset, writes the
 * new choice into the draft and lowers the flag.
 */
package app.portfolios.workspaces

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.compose.components.FilterItem
import app.compose.components.FilterRow
import app.compose.components.PickMultipleItemsList
import app.compose.components.RadioButtonGroup
import app.compose.components.ScaffoldWithCenterAlignedTopBar
import app.portfolios.DeviationsFilter
import app.portfolios.PortfolioWorkspacesFilters
import app.portfolios.PriorityFilter
import app.portfolios.ProjectFilter
import app.portfolios.StatusFilter
import app.theme.LocalAppColorScheme
import app.theme.AppSpacing as AppDimensions
import app.theme.AppTypography
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.PortfolioProject

@Composable
fun showSortByAndFilterWorkspaces(
    sectionId: Long,
    initialSortBy: AppPreferences.PortfolioWorkspacesSortBy,
    initialDraft: PortfolioWorkspacesFilters,
    onApply: (AppPreferences.PortfolioWorkspacesSortBy, PortfolioWorkspacesFilters) -> Unit
) {
    // Seeded once from initialSortBy, so later changes to that argument do not reset it;
    // rememberSaveable keeps it across activity recreation.
    var sortBy by rememberSaveable { mutableStateOf(initialSortBy) }
    // Plain remember keeps the draft only while this composable stays in composition, unlike the
    // sort choice and the four flags.
    var draftFilter by remember { mutableStateOf(initialDraft) }
    // One flag per picker; each picker clears only its own flag when a choice is made.
    var projectsFilterExpanded by rememberSaveable { mutableStateOf(false) }
    var deviationsFilterExpanded by rememberSaveable { mutableStateOf(false) }
    var prioritiesFilterExpanded by rememberSaveable { mutableStateOf(false) }
    var statusesFilterExpanded by rememberSaveable { mutableStateOf(false) }

    // The close icon calls onApply just like back does, so there is no path that discards the
    // draft.
    ScaffoldWithCenterAlignedTopBar(
        title = stringResource(R.string.sort_and_filter),
        backgroundColor = LocalAppColorScheme.current.surface,
        navigationIcon = ImageVector.vectorResource(R.drawable.ic_close),
        onBack = { onApply(sortBy, draftFilter) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.sort_by).lowercase(),
                modifier = Modifier.padding(AppDimensions.paddingDefault),
                style = AppTypography.sectionHeader,
            )
            // The radio index maps straight back into this array, so options and lookup share
            // declaration order; for example, picking index 1 sets sortBy to the second constant.
            val sortByList = AppPreferences.PortfolioWorkspacesSortBy.values()
            RadioButtonGroup(
                options = sortByList.map { it.getLabel() },
                initialIndex = sortByList.indexOf(sortBy),
                onSelected = { index -> sortBy = sortByList[index] },
            )
            // Clear empties all four filters with copy, so other draft fields and the sort choice
            // stay as they are.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.filter_by).lowercase(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(AppDimensions.paddingDefault),
                    style = AppTypography.sectionHeader,
                )
                // Clears every filter
                TextButton(onClick = {
                    draftFilter = draftFilter.copy(
                        projectsFilter = ProjectFilter(emptySet()),
                        deviationsFilter = DeviationsFilter(emptySet()),
                        prioritiesFilter = PriorityFilter(emptySet()),
                        statusesFilter = StatusFilter(emptySet()),
                    )
                }) {
                    Text(text = stringResource(R.string.clear))
                }
            }
            // Opening a picker only sets its flag; the picker itself is composed after the
            // scaffold, outside the scrolling column.
            FilterRow(
                filter = draftFilter.projectsFilter,
                onClick = { projectsFilterExpanded = true },
            )
            FilterRow(
                filter = draftFilter.deviationsFilter,
                onClick = { deviationsFilterExpanded = true },
            )
            FilterRow(
                filter = draftFilter.prioritiesFilter,
                onClick = { prioritiesFilterExpanded = true },
            )
            FilterRow(
                filter = draftFilter.statusesFilter,
                onClick = { statusesFilterExpanded = true },
            )
        }
    }

    // Items come from the projects stored for sectionId; saved ids with no matching project there
    // do not appear as selected.
    if (projectsFilterExpanded) {
        PickMultipleItemsList(
            label = stringResource(R.string.project),
            // Returns all items together with the currently selected ones
            items = {
                val list = AppDatabase.get().portfolioProjectDao().getList(sectionId).map {
                    // The project id is the key matched against projectsFilter.ids and saved back
                    // on selection.
                    FilterItem(it.projectId, it.name)
                }
                val currentList = list.filter { draftFilter.projectsFilter.ids.contains(it.id) }
                Pair(list, currentList)
            },
            onChoiceSelected = {
                draftFilter = draftFilter.copy(projectsFilter = ProjectFilter(it.map { it.id }.toSet()))
                projectsFilterExpanded = false
            },
        )
    }

    if (deviationsFilterExpanded) {
        PickMultipleItemsList(
            label = stringResource(R.string.deviation),
            items = {
                val list = PortfolioProject.Deviation.values().map {
                    // The deviation value is widened to Long for FilterItem and narrowed with
                    // toInt when matching and saving, so a value of 2 goes 2 to 2L and back to 2.
                    FilterItem(it.value.toLong(), it.title)
                }
                val currentList = list.filter { draftFilter.deviationsFilter.ids.contains(it.id.toInt()) }
                Pair(list, currentList)
            },
            onChoiceSelected = {
                draftFilter = draftFilter.copy(
                    deviationsFilter = DeviationsFilter(it.map { it.id.toInt() }.toSet())
                )
                deviationsFilterExpanded = false
            },
        )
    }

    if (prioritiesFilterExpanded) {
        PickMultipleItemsList(
            label = stringResource(R.string.priority),
            items = {
                val list = PortfolioProject.Priority.values().map {
                    // Same Int to Long round trip as deviations, but the priority selection is
                    // read from and written to the filter's values set.
                    FilterItem(it.value.toLong(), it.title)
                }
                val currentList = list.filter { draftFilter.prioritiesFilter.values.contains(it.id.toInt()) }
                Pair(list, currentList)
            },
            onChoiceSelected = {
                draftFilter = draftFilter.copy(
                    prioritiesFilter = PriorityFilter(it.map { it.id.toInt() }.toSet())
                )
                prioritiesFilterExpanded = false
            },
        )
    }

    if (statusesFilterExpanded) {
        // Status choices come from the projects in this section, one item per distinct status
        // string, so only statuses in use can be picked.
        PickMultipleItemsList(
            label = stringResource(R.string.status),
            items = {
                val list = AppDatabase.get().portfolioProjectDao().getList(sectionId).distinctBy { it.status }.map {
                    // Each distinct status string becomes one item keyed by its hashCode;
                    // selection is read back by title, not by this id.
                    FilterItem(it.status.hashCode().toLong(), it.status)
                }
                val currentList = list.filter {
                    // Matching by title means a saved status that no project in the section has
                    // any more is not shown as selected, and it drops out when the user confirms a
                    // new choice.
                    draftFilter.statusesFilter.statuses.contains(it.title)
                }
                Pair(list, currentList)
            },
            onChoiceSelected = {
                draftFilter = draftFilter.copy(
                    statusesFilter = StatusFilter(it.map { it.title }.toSet())
                )
                statusesFilterExpanded = false
            },
        )
    }

    // Always enabled, so system back never leaves the screen without passing the current sort and
    // draft to onApply.
    BackHandler(enabled = true) {
        onApply(sortBy, draftFilter)
    }
}
