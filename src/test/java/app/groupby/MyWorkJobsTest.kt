package app.groupby

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment
import com.telrirex.octopi.ui.cards.CardScreen
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.main.SendReceiverActivity
import com.telrirex.octopi.ui.overview.private_assignment.PrivateAssignmentFragment
import com.woxthebox.draglistview.DragListView
import org.junit.Assert.assertEquals
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import privatetasks.PrivateTaskDialog
import java.nio.file.Path

/** My work against the stand-in server: the user's card, the grouping, private tasks, the done ones. */
@RunWith(RobolectricTestRunner::class)
class MyWorkJobsTest {
    /** The seed in stubs/server with the user's card assignment started yesterday, written to a temporary file. */
    private fun seed(): Path {
        val seed = StandIn.seed()
        seed.getAsJsonArray("assignments")[0].asJsonObject.addProperty("start_date", DateTime().minusDays(1).withZone(DateTimeZone.UTC).toString())
        return StandIn.seedFile(seed.toString())
    }

    @get:Rule val standIn = StandIn.signedIn(seed())

    /** The row of the main screen's section that shows [text], once it is drawn. */
    private fun row(activity: MainActivity, text: String): View {
        val find = { MainScreen.find(activity.findViewById(R.id.content_container)) { it is TextView && it.text.toString() == text && it.isShown } }
        StandIn.awaitTrue("the row $text") { MainScreen.draw(activity); find() != null }
        var row = find()!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        return row
    }

    @Test
    fun theAssignedCardOpensFromMyWork() {
        assertEquals("Write the front page", CardScreen.open(200).card!!.title)
    }

    @Test
    fun myWorkListsTheUsersCardsUnderTheChosenGrouping() {
        AppPreferences.requireInstance().setOverviewMyWorkGroupBy(AppPreferences.BoardGroupBy.WORKSPACE)
        val activity = MainScreen.start()
        val list = activity.findViewById<DragListView>(R.id.list_swipe_helper)
        StandIn.awaitTrue("the card under its workspace") { list.adapter.itemList.map { (it as OverviewItem).title } == listOf("Website", "Write the front page") }
        row(activity, "Website")
    }

    @Test
    fun aStartedCardStillInItsFirstColumnIsHighlightedUnderTheStartDates() {
        AppPreferences.requireInstance().setOverviewMyWorkGroupBy(AppPreferences.BoardGroupBy.START_DATE)
        val activity = MainScreen.start()
        val list = activity.findViewById<DragListView>(R.id.list_swipe_helper)
        StandIn.awaitTrue("the card under its start") { list.adapter.itemList.map { (it as OverviewItem).title } == listOf(activity.getString(R.string.start_date_current), "Write the front page") }
    }

    @Test
    fun sharedTextBecomesAPrivateTaskWhoseTitleIsEdited() {
        // The user shares a text with the app, which offers it as a new private task on the main screen.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Pay the caterer")
        val activity = CardScreen.follow(Robolectric.buildActivity(SendReceiverActivity::class.java, share).setup().get()) as MainActivity
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<PrivateTaskDialog>().singleOrNull()?.dialog as AlertDialog? }
        StandIn.awaitTrue("the dialog") { dialog()?.isShowing == true }
        MainScreen.tap(dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE))

        // My work lists the new task; a tap opens it, and its title is edited there.
        MainScreen.tap(row(activity, "Pay the caterer"))
        val task = CardScreen.follow(activity) as FragmentActivity
        val fragment = { task.supportFragmentManager.fragments.filterIsInstance<PrivateAssignmentFragment>().singleOrNull() }
        val title = { fragment()?.view?.findViewById<EditText>(R.id.title) }
        StandIn.awaitTrue("the task's title") { title()?.text.toString() == "Pay the caterer" }
        // The screen fetches the task as it opens and the main screen's fetches go on behind it: the user
        // edits once they have ended (a reload sets the title back).
        StandIn.awaitFetchesEnd()
        MainScreen.tap(title()!!)
        title()!!.requestFocus()
        StandIn.awaitTrue("the edit bar") { fragment()!!.inlineEditToolbar.isEditing }
        title()!!.setText("Pay the florist")
        MainScreen.tap(fragment()!!.inlineEditToolbar.findViewById(R.id.second_button))
        StandIn.awaitTrue("the title on the server") {
            StandIn.call<List<ApiPrivateAssignment>> { PPApplication.getApiClient().getPrivateAssignments(false, it) }.any { it.title == "Pay the florist" }
        }
    }

    @Test
    fun doneTasksOpenFromTheMenu() {
        val activity = MainScreen.start()
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_done_tasks, 0)
        val done = CardScreen.follow(activity)
        val list = done.findViewById<RecyclerView>(R.id.list_view)
        StandIn.awaitTrue("the done task") { MainScreen.find(list) { it is TextView && it.text.toString() == "Book the venue" } != null }
    }
}
