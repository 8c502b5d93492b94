package app.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.Planlet

/**
 * The board's calendar mode: a calendar tab placing the cards by their dates and a tasks tab
 * listing them by date state.
 */
@Composable
fun BoardCardsContent(board: Board, cards: List<Card>, planlets: List<Planlet>) {
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = selectedTab) {
            Tab(selected = selectedTab == 0, onClick = { selectedTab = 0 }, icon = CalendarTabComposables.calendarTabIconComposable)
            Tab(selected = selectedTab == 1, onClick = { selectedTab = 1 }, icon = CalendarTabComposables.calendarTabRotatedIconComposable)
        }
        if (selectedTab == 0) {
            CalendarTab(board, cards)
        } else {
            TasksTab(board, cards)
        }
    }
}
