package app.calendar

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.sync.MainScreen
import app.sync.StandIn
import com.google.android.material.datepicker.MaterialDatePicker
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty
import com.telrirex.octopi.ui.board.BoardScreen
import com.telrirex.octopi.ui.cards.CardScreen.cardOnServer
import com.telrirex.octopi.ui.main.MainActivity
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The board's calendar mode, reached from the main screen's Boards section and the board's calendar item, against the stand-in server. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class BoardCardsContentTest {
    @get:Rule val standIn = StandIn.signedIn()

    private val title = "Write the front page"

    private lateinit var activity: MainActivity

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) = nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The seed's board in its calendar mode, from the main screen; gives its semantics root. */
    private fun show(): () -> SemanticsNode {
        activity = MainScreen.start()
        BoardScreen.open(activity)
        return BoardScreen.calendar(activity)
    }

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    /** Taps the innermost of the clickable nodes under [node] that show [text]. */
    private fun clickText(node: SemanticsNode, text: String) =
        click(nodes(node).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) })

    private fun composeView(view: View): ComposeView? =
        view as? ComposeView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeView(group.getChildAt(it)) } }

    /** Shows the tasks tab once it lists the undated card, and gives the screen's root. */
    private fun tasksTab(): () -> SemanticsNode {
        val root = show()
        StandIn.awaitTrue("the tabs") { nodes(root()).count { it.config.getOrNull(SemanticsActions.OnClick) != null } > 2 }
        // The second tab of the calendar mode is the tasks tab; its first page holds the cards with no dates.
        click(nodes(root()).filter { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Tab }[1])
        StandIn.awaitTrue("the undated card") { title in texts(root()) }
        return root
    }

    @Test
    fun tasksTabListsTheUndatedCard() {
        tasksTab()
    }

    @Test
    fun datesPickedInTheSetDatesSheetReachTheServer() {
        val root = tasksTab()
        // The card's set-dates button, inside the card (a tap on the card itself opens it).
        clickText(nodes(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && title in texts(it) }, activity.getString(R.string.action_set_dates))

        val sheet = { activity.supportFragmentManager.findFragmentByTag(SetDatesSheet::class.java.simpleName)?.view?.let { composeView(it) }?.getChildAt(0) as ViewRootForTest? }
        StandIn.awaitTrue("the set dates sheet") { sheet() != null }
        val sheetRoot = { sheet()!!.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode }
        // Each date field opens the date picker, which the user confirms on the day that it shows: today.
        val today = LocalDate(DateTimeZone.UTC)
        for (field in listOf(R.string.set_dates_start_date_placeholder, R.string.set_dates_due_date_placeholder)) {
            StandIn.awaitTrue("the empty field") { activity.getString(field) in texts(sheetRoot()) }
            clickText(sheetRoot(), activity.getString(field))
            val picker = { activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull() }
            StandIn.awaitTrue("the date picker") { picker()?.view != null }
            picker()!!.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            StandIn.awaitTrue("the picker closed") { picker() == null }
        }
        clickText(sheetRoot(), activity.getString(R.string.save))
        val onToday = { date: DateTime? -> date?.withZone(DateTimeZone.UTC)?.toLocalDate() == today }
        StandIn.awaitTrue("the dates on the card and the server") {
            AppDatabase.get().cardDao().get(200, false)!!.run { onToday(startDate) && onToday(dueDate) } && cardOnServer(200).run { onToday(startDate) && onToday(dueDate) }
        }
    }

    @Test
    fun savingTheSetDatesSheetKeepsTheCardsDueDate() {
        val root = tasksTab()
        // The card gets a due date next week, so the tasks tab lists it under its dates.
        val due = LocalDate.now().plusDays(7)
        StandIn.sync(UpdateCardProperty.Builder(200).setDueDate(null, due.toDateTimeAtStartOfDay().withHourOfDay(12)).build())
        StandIn.awaitTrue("the card gone from the undated ones") { activity.getString(R.string.tab_tasks_no_dates) in texts(root()) }
        clickText(root(), activity.getString(R.string.tab_tasks_dates_title))
        StandIn.awaitTrue("the card under its dates") { title in texts(root()) }
        clickText(nodes(root()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && title in texts(it) }, activity.getString(R.string.action_set_dates))

        // The user sets the start date only, on the day that the picker shows, and saves: the card keeps its due date.
        val sheet = { activity.supportFragmentManager.findFragmentByTag(SetDatesSheet::class.java.simpleName)?.view?.let { composeView(it) }?.getChildAt(0) as ViewRootForTest? }
        val sheetRoot = { sheet()!!.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode }
        StandIn.awaitTrue("the set dates sheet") { sheet() != null }
        clickText(sheetRoot(), activity.getString(R.string.set_dates_start_date_placeholder))
        val picker = { activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull() }
        StandIn.awaitTrue("the date picker") { picker()?.view != null }
        picker()!!.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        StandIn.awaitTrue("the picker closed") { picker() == null }
        clickText(sheetRoot(), activity.getString(R.string.save))
        StandIn.awaitTrue("the start date on the server") { cardOnServer(200).startDate != null }
        assertEquals(due, cardOnServer(200).dueDate?.withZone(DateTimeZone.getDefault())?.toLocalDate())
    }
}
