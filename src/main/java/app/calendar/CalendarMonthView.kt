package app.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util.DateUtils
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import org.joda.time.DateTime

/** The month of [date]: each day that has cards, under a day header, in date order. */
@Composable
fun renderMonthView(board: Board, cards: List<Card>, date: DateTime) {
    val monthStart = date.withDayOfMonth(1).withTimeAtStartOfDay()
    val days = remember(cards, monthStart) { cardsByDay(cards, monthStart) }
    if (days.isEmpty()) {
        CardList(cards = emptyList(), emptySlateTitleStringRes = R.string.no_cards_yet, onClickSetDates = NoOpCardClick)
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        days.forEach { (day, dayCards) ->
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CalendarMonthViewComposables.monthViewIconComposable()
                    Text(text = day.toString("EEEE d MMMM"))
                }
            }
            items(dayCards) { card -> CardItem(card, NoOpCardClick) }
            item(content = CalendarMonthViewComposables.monthViewItemComposable)
        }
    }
}

/**
 * The days of the month starting at [monthStart] that have cards, each with its cards. A card is
 * on every day from its start date through its due date, and on a day it only starts or is due.
 */
internal fun cardsByDay(cards: List<Card>, monthStart: DateTime): List<Pair<DateTime, List<Card>>> =
    (0 until monthStart.dayOfMonth().maximumValue)
        .map { monthStart.plusDays(it) }
        .map { day ->
            day to cards.filter {
                DateUtils.isBetween(day, it.startDate, it.dueDate) || DateUtils.isSameDay(day, it.startDate) || DateUtils.isSameDay(day, it.dueDate)
            }
        }
        .filter { it.second.isNotEmpty() }
