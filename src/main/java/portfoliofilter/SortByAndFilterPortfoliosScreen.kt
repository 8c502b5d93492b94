package portfoliofilter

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
import app.portfolios.PortfoliosFilter
import app.portfolios.PortfoliosFilters
import app.portfolios.ProjectFilter
import app.theme.AppSpacing
import app.theme.AppTypography
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.PortfolioProject

/**
 * The portfolios' sort and filter screen: an order, and the portfolios, workspaces and deviations
 * to show. Closing it (or going back) hands the choice to onApply.
 */
@Composable
fun SortByAndFilterPortfoliosScreen(
    initialSortBy: AppPreferences.PortfoliosSortBy,
    initialFilters: PortfoliosFilters,
    onApply: (AppPreferences.PortfoliosSortBy, PortfoliosFilters) -> Unit,
) {
    var sortBy by rememberSaveable { mutableStateOf(initialSortBy) }
    var draftFilter by remember { mutableStateOf(initialFilters) }
    var picking by rememberSaveable { mutableStateOf(0) }

    ScaffoldWithCenterAlignedTopBar(
        title = stringResource(R.string.sort_and_filter),
        navigationIcon = ImageVector.vectorResource(R.drawable.ic_close),
        onBack = { onApply(sortBy, draftFilter) },
    ) { padding ->
        Column(modifier = Modifier.fillMaxWidth().padding(padding).verticalScroll(rememberScrollState())) {
            Text(
                text = stringResource(R.string.sort_by).lowercase(),
                modifier = Modifier.padding(AppSpacing.medium),
                style = AppTypography.sectionHeader,
            )
            val sortByList = AppPreferences.PortfoliosSortBy.values()
            RadioButtonGroup(
                options = sortByList.map { it.getLabel() },
                initialIndex = sortByList.indexOf(sortBy),
                onSelected = { index -> sortBy = sortByList[index] },
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.filter_by).lowercase(),
                    modifier = Modifier.weight(1f).padding(AppSpacing.medium),
                    style = AppTypography.sectionHeader,
                )
                TextButton(onClick = { draftFilter = PortfoliosFilters() }) {
                    Text(text = stringResource(R.string.clear))
                }
            }
            FilterRow(filter = draftFilter.portfoliosFilter, onClick = { picking = 1 })
            FilterRow(filter = draftFilter.projectsFilter, onClick = { picking = 2 })
            FilterRow(filter = draftFilter.deviationsFilter, onClick = { picking = 3 })
        }
    }

    when (picking) {
        1 -> PickMultipleItemsList(
            label = stringResource(R.string.portfolio),
            items = {
                val list = AppDatabase.get().portfolioDao().getAll().map { FilterItem(it.id, it.name) }
                Pair(list, list.filter { draftFilter.portfoliosFilter.ids.contains(it.id) })
            },
            onChoiceSelected = { picked ->
                draftFilter = draftFilter.copy(portfoliosFilter = PortfoliosFilter(picked.map { it.id }.toHashSet()))
                picking = 0
            },
        )
        2 -> PickMultipleItemsList(
            label = stringResource(R.string.project),
            items = {
                val list = AppDatabase.get().portfolioProjectDao().getAll()
                    .distinctBy { it.projectId }
                    .map { FilterItem(it.projectId, it.name) }
                Pair(list, list.filter { draftFilter.projectsFilter.ids.contains(it.id) })
            },
            onChoiceSelected = { picked ->
                draftFilter = draftFilter.copy(projectsFilter = ProjectFilter(picked.map { it.id }.toSet()))
                picking = 0
            },
        )
        3 -> PickMultipleItemsList(
            label = stringResource(R.string.deviation),
            items = {
                val list = PortfolioProject.Deviation.values().map { FilterItem(it.value.toLong(), it.title) }
                Pair(list, list.filter { draftFilter.deviationsFilter.ids.contains(it.id.toInt()) })
            },
            onChoiceSelected = { picked ->
                draftFilter = draftFilter.copy(deviationsFilter = DeviationsFilter(picked.map { it.id.toInt() }.toSet()))
                picking = 0
            },
        )
    }

    BackHandler(enabled = true) {
        onApply(sortBy, draftFilter)
    }
}
