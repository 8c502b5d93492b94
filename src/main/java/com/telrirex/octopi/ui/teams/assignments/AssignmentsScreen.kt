/*
 * Draws one team's assignments screen in Compose as a pull-to-refresh list over a coloured Box,
 * with two floating buttons layered above it. A view model scoped to the team supplies uiState,
 * which holds the refresh flag, pending requests and assignments grouped by section key. Requests
 * form their own sticky-headed section first, followed by one sticky-headed section for each
 * group. Tapping a group header calls the view model's toggleSection. One button opens a role
 * picker dialog whose result tells the view model to reload, and the other starts card creation
 * for the team.
 */
package com.telrirex.octopi.ui.teams.assignments

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.board.cards.CardListItem
import app.board.cards.IssueListItem
import app.board.cards.ReviewListItem
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AssignmentHolder
import com.telrirex.octopi.data.TeamRequestHolder
import com.telrirex.octopi.ui.board.CreateCardActivity
import app.compose.components.AppFab
import app.compose.components.AppPullRefreshIndicator
import app.compose.components.EmptySlate
import teamdata.AssignmentsViewModelFactory
import app.theme.AppColorSchemes
import app.theme.AppSpacing
import app.theme.AppTypography
import app.theme.LocalAppColorScheme
import utils.ActivityUtils
import utils.EventTarget
import java.util.Locale

/**
 * Draws the first non-null of card, documentReview and issue, in that order, so a card wins when
 * several are set; if all are null the row is empty.
 */
@Composable
internal fun AssignmentListItem(holder: AssignmentHolder) {
    val card = holder.card
    val documentReview = holder.documentReview
    val issue = holder.issue
    when {
        card != null -> CardListItem(card = card)
        documentReview != null -> ReviewListItem(holder.assignment, documentReview)
        issue != null -> IssueListItem(issue)
    }
}

/**
 * A card row forwards its checkbox state to onChecked, while issue rows get no check callback;
 * with neither set nothing is drawn.
 */
@Composable
internal fun RequestListItem(holder: TeamRequestHolder, onChecked: (Boolean) -> Unit) {
    val card = holder.card
    val issue = holder.issue
    when {
        card != null ->
            CardListItem(card = card, onChecked = { checked -> onChecked(checked) })
        issue != null -> IssueListItem(issue)
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun TeamAssignments(teamId: Long) {
    // The teamId in the key gives each team its own ViewModel in the store, for example
    // "AssignmentsViewModel-7". The factory is only used when no instance exists for that key, so
    // without the id a later team would reuse the first team's instance.
    val viewModel: AssignmentsViewModel = viewModel(
        key = "${AssignmentsViewModel::class.simpleName}-$teamId",
        factory = AssignmentsViewModelFactory(teamId),
    )
    val uiState = viewModel.uiState
    // The spinner follows uiState.showRefreshIndicator, and a pull gesture asks for a refresh with
    // visible progress.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.showRefreshIndicator,
        onRefresh = { viewModel.refresh(showProgress = true) },
    )
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
            .fillMaxSize()
            .background(AppColorSchemes.localAppColorScheme.primary),
    ) {
        val listState = rememberLazyListState()
        // The slate depends only on groupedItems, not requests, and the LazyColumn composed after
        // it is drawn above it.
        if (uiState.groupedItems.isEmpty()) {
            EmptySlate(R.string.no_cards_in_all_lists, R.drawable.empty_slate_cards)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 90.dp),
        ) {
            // The header shows the label followed by the count in parentheses, so 3 requests give
            // "<label> (3)".
            if (uiState.requests.isNotEmpty()) {
                stickyHeader {
                    Text(
                        text = "${stringResource(R.string.requests)} (${uiState.requests.size})",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColorSchemes.localAppColorScheme.primary)
                            .padding(AppSpacing.small),
                        style = AppTypography.header,
                    )
                }
                // Keys come from the request id via RequestKeyFactory. LazyColumn keys must be
                // unique across all sections, so a request id equal to an assignment id below
                // would make Compose throw.
                val requests = uiState.requests
                items(
                    count = requests.size,
                    key = { index -> RequestKeyFactory.key(index, requests[index]) },
                    contentType = ArtifactTypeByIndex(requests),
                    itemContent = { RequestItemsContent(requests, uiState, context, teamId)(this, it) },
                )
            }
            if (uiState.groupedItems.isNotEmpty()) {
                // Each map entry adds one sticky header plus its rows, in the map's iteration
                // order.
                for (entry in uiState.groupedItems) {
                    stickyHeader {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppColorSchemes.localAppColorScheme.primary)
                                .clickable { viewModel.toggleSection(entry.key) }
                                .padding(AppSpacing.small),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                modifier = Modifier.weight(1f),
                                text = entry.key.name.lowercase(Locale.ROOT),
                                style = AppTypography.header,
                            )
                            Icon(
                                modifier = Modifier.size(AppSpacing.iconSize),
                                painter = painterResource(id = R.drawable.ic_arrows_down),
                                contentDescription = null,
                            )
                        }
                    }
                    val assignments = entry.value
                    items(
                        count = assignments.size,
                        key = IndexedItemMapper(AssignmentKeyFactory, assignments),
                        contentType = AssignmentTypeByIndex(assignments),
                        itemContent = { AssignmentItemsContent(assignments, entry)(this, it) },
                    )
                }
            }
        }
        // The indicator comes after the list, so it is drawn above the list at top centre.
        AppPullRefreshIndicator(
            refreshing = uiState.showRefreshIndicator,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
        AppFab(
            icon = R.drawable.ic_r,
            containerColor = LocalAppColorScheme.current.floatingBackground,
            contentColor = LocalAppColorScheme.current.onPrimary,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(start = AppSpacing.large, bottom = AppSpacing.large),
            onClick = {
                val activity = context as? AppCompatActivity
                if (activity != null) {
                    // The listener is registered before the dialog is shown, so a result posted
                    // under the dialog's TAG reaches onResultChanged. FragmentManager replaces any
                    // earlier listener for the same key, so repeated taps do not stack listeners.
                    activity.supportFragmentManager.setFragmentResultListener(
                        TeamRolePickerDialog.TAG,
                        activity,
                        { _, _ -> viewModel.onResultChanged() },
                    )
                    TeamRolePickerDialog.show(activity.supportFragmentManager, teamId)
                }
            },
        )
        AppFab(
            icon = R.drawable.ic_add_white_24dp,
            containerColor = LocalAppColorScheme.current.accent,
            contentColor = LocalAppColorScheme.current.onSurface,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(end = AppSpacing.large, bottom = AppSpacing.large),
            onClick = {
                val activity = EventTarget.findActivity(context)
                if (activity != null) {
                    ActivityUtils.startActivity(
                        activity,
                        CreateCardActivity.createTeamIntent(
                            autoSelectBoard = false,
                            teamId = teamId,
                        ),
                    )
                }
            },
        )
    }
}
