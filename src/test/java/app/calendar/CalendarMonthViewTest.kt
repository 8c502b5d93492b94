package app.calendar

import com.telrirex.octopi.data.Card
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class CalendarMonthViewTest {
    private val monthStart = DateTime(2026, 3, 1, 0, 0)

    @Test
    fun cardIsPlacedOnEachDayFromItsStartToItsDueDate() {
        val card = Card(title = "Launch", startDate = DateTime(2026, 3, 3, 9, 0), dueDate = DateTime(2026, 3, 5, 17, 0))
        val days = cardsByDay(listOf(card), monthStart).map { it.first.dayOfMonth }
        assertEquals(listOf(3, 4, 5), days)
    }

    @Test
    fun cardWithOnlyADueDateIsOnThatDayAndUndatedCardsNowhere() {
        val due = Card(title = "Report", dueDate = DateTime(2026, 3, 20, 12, 0))
        val undated = Card(title = "Someday")
        val days = cardsByDay(listOf(due, undated), monthStart)
        assertEquals(listOf(20), days.map { it.first.dayOfMonth })
        assertEquals(listOf(due), days.single().second)
    }
}
