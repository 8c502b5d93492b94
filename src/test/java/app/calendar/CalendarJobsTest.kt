package app.calendar

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.sync.MainScreen
import app.sync.StandIn
import app.util.DateUtils
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.board.BoardScreen
import com.telrirex.octopi.ui.main.MainActivity
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.nio.file.Path
import org.robolectric.RobolectricTestRunner

/**
 * The board's calendar against the stand-in server, whose card is due in the middle of this week:
 * the range sheet turns the calendar to the month, and the week view shows the card on its day.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarJobsTest {
    private val due = DateUtils.getStartOfWeek(DateTime()).plusDays(2).withTime(12, 0, 0, 0)

    /** The seed in stubs/server with its card due at [due], written to a temporary file. */
    private fun seed(): Path {
        val seed = StandIn.seed()
        seed.getAsJsonArray("cards")[0].asJsonObject.addProperty("due_date", due.withZone(DateTimeZone.UTC).toString())
        return StandIn.seedFile(seed.toString())
    }

    @get:Rule val standIn = StandIn.signedIn(seed())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) = nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(root: SemanticsNode, text: String) =
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()

    /** The seed's board in its calendar mode, from the main screen: the activity and the calendar's root. */
    private fun calendar(): Pair<MainActivity, () -> SemanticsNode> {
        val activity = MainScreen.start()
        BoardScreen.open(activity)
        return activity to BoardScreen.calendar(activity)
    }

    @Test
    fun rangePickedInTheSheetTurnsTheCalendarToTheMonth() {
        val (activity, root) = calendar()
        StandIn.awaitTrue("the week view") { activity.getString(R.string.week) in texts(root()) }

        // The range button opens the sheet; picking the month there shows the month view.
        click(root(), activity.getString(R.string.week))
        val sheet = { activity.supportFragmentManager.findFragmentByTag(DateRangeSheetFragment.getTag())?.view }
        var month: View? = null
        StandIn.awaitTrue("the range sheet's month") { month = sheet()?.let { MainScreen.find(it) { view -> view is TextView && view.text.toString() == activity.getString(R.string.month) } }; month != null }
        while (!month!!.hasOnClickListeners()) month = month!!.parent as View
        MainScreen.tap(month!!)
        StandIn.awaitTrue("the month view") { activity.getString(R.string.month) in texts(root()) }
        assertEquals(AppPreferences.CalendarDateRange.MONTH, AppPreferences.requireInstance().boardCalendarDateRange)
    }

    @Test
    fun aCardShowsOnItsDueDayInTheWeekView() {
        AppPreferences.requireInstance().setBoardCalendarDateRange(AppPreferences.CalendarDateRange.WEEK)
        val (_, root) = calendar()
        val day = due.toString("E\nd")
        StandIn.awaitTrue("the week's days") { day in texts(root()) }
        click(root(), day)
        StandIn.awaitTrue("the card on its due day") { "Write the front page" in texts(root()) }
        // The card's title takes the card's width, not a few letters a line
        assertTrue(nodes(root()).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Write the front page" } == true }.size.width > root().size.width / 2)
    }
}
