/*
 * Renders the workspace projects of one portfolio as a pull-to-refresh list, with a sort button
 * over it. A ViewModel keyed by the portfolio id supplies uiState. Pulling the list calls
 * refresh(true), and the button opens a sort picker activity. When that activity returns, the
 * stored sort and filters are reloaded from AppPreferences into the ViewModel. The list body comes
 * from WorkspaceLazyColumnContent, and ListItem is a card that opens the details screen for one
 * project.
 */
package com.telrirex.octopi.ui.portfolios.workspaces

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.viewmodel.compose.viewModel

import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.PortfolioProject

import app.compose.components.AppCard
import app.compose.components.AppFab
import app.compose.components.AppPullRefreshIndicator
import app.compose.components.EmptySlate
import app.compose.components.ScaffoldWithCenterAlignedTopBar

import support.PortfolioWorkspacesViewModelFactory
import support.SortPickerContract

import app.theme.AppSpacing
import app.theme.LocalAppColorScheme as LocalAppColors

import utils.EventTarget.findActivity
import utils.ActivityUtils.startActivity

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PortfolioWorkspaces(
    portfolioId: Long
) {
    // Keying by portfolio id gives each portfolio its own ViewModel in the store, so a different
    // id never reuses another portfolio's state.
    val key = "PortfoliosWorkspacesViewModel-$portfolioId"
    val factory = PortfolioWorkspacesViewModelFactory(portfolioId)

    val viewModel = viewModel<PortfolioWorkspacesViewModel>(key = key, factory = factory)
    val workspaceState = viewModel.uiState

    // The spinner follows showRefreshIndicator from the ViewModel state rather than local state,
    // so it stops only when the ViewModel clears that flag.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = workspaceState.showRefreshIndicator,
        onRefresh = { viewModel.refresh(true) }
    )

    val context = LocalContext.current
    // The picker's result value is ignored. On return, the sort and filters are read back from
    // AppPreferences, so the picker has to save them there before it finishes.
    val sortPickerLauncher = rememberLauncherForActivityResult(SortPickerContract()) {
        viewModel.updateSortAndFilters(
            AppPreferences.requireInstance().portfolioWorkspacesSortBy,
            AppPreferences.requireInstance().getPortfolioWorkspacesFilters(portfolioId)
        )
    }

    // The lambda is created once and kept across recompositions, so it holds the launcher and
    // context from the first composition.
    val sortAction = remember {
        mutableStateOf<() -> Unit>({
            sortPickerLauncher.launch(
                portfolioId,
                ActivityOptionsCompat.makeCustomAnimation(context, R.anim.dialog_slide_in, R.anim.dialog_slide_out)
            )
        })
    }

    // For example, a totalCount of 3 gives no top list padding below, while 0 gives
    // AppSpacing.medium.
    val headerCount = workspaceState.filters.totalCount

    ScaffoldWithCenterAlignedTopBar(
        title = stringResource(R.string.activity_projects_portfolio_workspaces_headline),
        backgroundColor = LocalAppColors.current.background,
        navigationIcon = ImageVector.vectorResource(R.drawable.material_outline_arrow_back_24),
        onNavigationClick = { findActivity(context)?.finish() },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .pullRefresh(pullRefreshState)
                .fillMaxSize()
                .background(LocalAppColors.current.background)
        ) {
            val listState = rememberLazyListState()

            // The slate is drawn first, so the list composed after it sits above it in the Box.
            if (workspaceState.projects.isEmpty()) {
                EmptySlate(
                    R.string.activity_ui_project_all_members_empty_list_message,
                    R.drawable.material_round_42_person_24,
                )
            }

            // The 90 dp bottom padding lets the last rows scroll clear of the sort button anchored
            // at the bottom start.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(
                    // With a header shown the list starts right at the top
                    top = if (headerCount > 0) {
                        0.dp
                    } else {
                        AppSpacing.medium
                    },
                    bottom = 90.dp
                ),
                content = WorkspaceLazyColumnContent(workspaceState, headerCount, viewModel)
            )

            // Each click reads the lambda currently stored in sortAction.
            AppFab(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = AppSpacing.large, bottom = AppSpacing.large),
                containerColor = LocalAppColors.current.accent,
                contentColor = LocalAppColors.current.onAccent,
                iconId = R.drawable.material_outline_sort_24,
                onClick = { currentSortAction(sortAction)() }
            )

            // Declared last, so the Box draws the indicator above both the list and the button.
            AppPullRefreshIndicator(
                refreshing = workspaceState.showRefreshIndicator,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Returns whatever lambda sortAction holds at call time; calling this inside onClick, instead of
 * at composition, picks up any replacement.
 */
internal fun currentSortAction(sortAction: MutableState<() -> Unit>): () -> Unit = sortAction.value

@Composable
internal fun ListItem(project: PortfolioProject) {
    val context = LocalContext.current
    // Clicking opens the details screen for the project's portfolioId and portfolioItemId; if the
    // context has no activity behind it, the click does nothing.
    AppCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppSpacing.medium, end = AppSpacing.medium),
        onClick = {
            findActivity(context)?.let { activity ->
                startActivity(
                    activity,
                    PortfolioWorkspaceDetailsActivity.createIntent(project.portfolioId, project.portfolioItemId)
                )
            }
        }
    ) {
        // The card body is laid out by ProjectCardContent inside a ConstraintLayout padded by
        // medium spacing.
        ConstraintLayout(modifier = Modifier.padding(AppSpacing.medium)) {
            ProjectCardContent(project)
        }
    }
}
