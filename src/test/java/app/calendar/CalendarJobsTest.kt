package app.calendar

import android.view.View.MeasureSpec
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.sync.StandIn
import app.theme.AppTheme
import app.sync.fetch.BoardDetailFetch
import app.util.DateUtils
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The board's calendar against the stand-in server, with a card that has a due date: the range sheet turns it to the month. */
@RunWith(RobolectricTestRunner::class)
class CalendarJobsTest {
    @get:Rule val standIn = StandIn.signedIn()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) = nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * The seed's card due at [due], and the calendar of its board on screen: its activity, and the
     * composition's root laid out on a phone-sized screen.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun calendarWithCardDue(due: DateTime): Pair<AppCompatActivity, () -> SemanticsNode> {
        StandIn.sync(BoardDetailFetch(10, 100))
        val card = AppDatabase.get().cardDao().get(200, false)!!
        assertTrue(StandIn.sync(UpdateCardProperty.Builder(200).setDueDate(card.dueDate, due).build()))
        val board = AppDatabase.get().boardDao().getBoardWithParts(100)!!
        val cards = AppDatabase.get().cardDao().cardsOnBoard(100)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ComposeView(activity).apply { setContent { AppTheme { CalendarTab(board, cards) } } }
        activity.setContentView(view)
        return activity to {
            view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
            view.layout(0, 0, 1000, 2000)
            (view.getChildAt(0) as ViewRootForTest).run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode }
        }
    }

    @Test
    fun rangePickedInTheSheetTurnsTheCalendarToTheMonth() {
        val due = DateTime().withTime(12, 0, 0, 0)
        val (activity, root) = calendarWithCardDue(due)
        StandIn.awaitTrue("the week view") { activity.getString(R.string.week) in texts(root()) }

        // The range button opens the sheet; picking the month there shows the month view.
        nodes(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && activity.getString(R.string.week) in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(DateRangeSheetFragment.getTag()) as DateRangeSheetFragment? }
        StandIn.awaitTrue("the range sheet") { sheet()?.view != null }
        sheet()!!.onItemClicked(AppPreferences.CalendarDateRange.MONTH)
        StandIn.awaitTrue("the month view") { activity.getString(R.string.month) in texts(root()) }
        assertEquals(AppPreferences.CalendarDateRange.MONTH, AppPreferences.requireInstance().boardCalendarDateRange)
    }

    @Test
    fun aCardShowsOnItsDueDayInTheWeekView() {
        AppPreferences.requireInstance().setBoardCalendarDateRange(AppPreferences.CalendarDateRange.WEEK)
        val due = DateUtils.getStartOfWeek(DateTime()).plusDays(2).withTime(12, 0, 0, 0)
        val (_, root) = calendarWithCardDue(due)
        val day = due.toString("E\nd")
        StandIn.awaitTrue("the week's days") { day in texts(root()) }
        nodes(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && day in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        StandIn.awaitTrue("the card on its due day") { "Write the front page" in texts(root()) }
    }
}
