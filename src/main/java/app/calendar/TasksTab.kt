/*
 * Shows a board's unfinished cards, sorted by title, in three pages: cards with no dates, cards
 * whose due date passes DateUtils.isDue, and cards whose start or due date passes
 * DateUtils.isUpcoming. A row of toggle buttons is the only way to change pages, and each card
 * click opens a date sheet for that card. A floating button opens card creation in the board's
 * first column. Both actions need the hosting context to be an AppCompatActivity and do nothing
 * otherwise.
 */
package app.calendar

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.compose.components.AppFab
import app.compose.components.ToggleButtons
import app.compose.components.TopShadow
import app.theme.AppColorSchemes
import app.theme.LocalAppColorScheme as LocalAppColors
import utils.ActivityUtils
import app.util.DateUtils
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.ui.board.CreateCardActivity
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TasksTab(board: Board, cards: List<Card>) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val untitled = stringResource(R.string.untitled)
    // Keys are the button labels, in insertion order. The page count below is the map size, so two
    // equal titles would collapse into one entry and drop a page.
    val tabs = mapOf(
        untitled to R.string.tab_tasks_no_dates,
        stringResource(R.string.tab_tasks_due_title) to R.string.tab_tasks_due,
        stringResource(R.string.tab_tasks_dates_title) to R.string.tab_tasks_dates
    )

    // Keyed on cards, so sorting and the three filters rerun only when a different card list
    // arrives, not on every recomposition.
    val sortedCards = remember(cards) { cards.sortedBy { it.title } }

    // A card lands here only when both dates are null; one set date is enough to exclude it.
    val cardsNoDates = remember(sortedCards) { sortedCards.filter { it.startDate == null && it.dueDate == null && !it.isDone } }
    val cardsDue = remember(sortedCards) { sortedCards.filter { DateUtils.isDue(it.dueDate) && !it.isDone } }
    // Nothing stops a card matching both this filter and the due filter, so it can appear on two
    // pages.
    val cardsDates = remember(sortedCards) { sortedCards.filter { (DateUtils.isUpcoming(it.startDate) || DateUtils.isUpcoming(it.dueDate)) && !it.isDone } }

    val pagerState = rememberPagerState(pageCount = { tabs.size })

    Column(modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        // Button position maps straight to page index, so the label order in tabs must match the
        // page order in the when below.
        ToggleButtons(
            list = tabs.keys.toList(),
            onSelect = { pos, _ -> coroutineScope.launch { pagerState.scrollToPage(pos) } },
            modifier = Modifier.fillMaxWidth().padding(
                start = AppColorSchemes.spacing, top = AppColorSchemes.topSpacing,
                end = AppColorSchemes.spacing
            )
        )

        // Pages are switched only through the toggle buttons
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxHeight(),
            beyondViewportPageCount = 1,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false
        ) { page ->
            when (page) {
                0 -> {
                    CardList(cards = cardsNoDates, emptySlateTitleStringRes = R.string.tab_tasks_no_dates, onClickSetDates = { card ->
                        openCard(context, card)
                    })
                }
                1 -> {
                    CardList(cards = cardsDue, emptySlateTitleStringRes = R.string.tab_tasks_due, onClickSetDates = { card ->
                        openCard(context, card)
                    })
                }
                else -> {
                    CardList(cards = cardsDates, emptySlateTitleStringRes = R.string.tab_tasks_dates, onClickSetDates = { card ->
                        openCard(context, card)
                    })
                }
            }
        }
    }

    // FAB for creating new card
    Box(modifier = Modifier.fillMaxSize()) {
        TopShadow()
        AppFab(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = AppColorSchemes.fabMargin, bottom = AppColorSchemes.fabMargin),
            onClick = {
                val activity = context as? AppCompatActivity
                if (activity != null) {
                    // first() throws if the board has no columns, so a board reaching this tab
                    // needs at least one column.
                    val leftColumn = board.columns.first()
                    val intent = CreateCardActivity.createIntent(board, leftColumn, null, null, null)
                    ActivityUtils.startActivity(activity, intent)
                }
            }
        )
    }
}

/**
 * Shows the dates sheet only when the context is an AppCompatActivity; any other context makes the
 * click do nothing.
 */
private fun openCard(context: Context, card: Card) {
    (context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
        SetDatesSheet.show(fragmentManager, card)
    }
}
