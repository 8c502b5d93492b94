package app.groupby

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.sync.StandIn
import app.sync.fetch.ProjectsSync
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.overview.done_private_assignments.DonePrivateAssignmentsActivity
import com.telrirex.octopi.ui.overview.private_assignment.PrivateAssignmentActivity
import com.telrirex.octopi.ui.overview.private_assignment.PrivateAssignmentFragment
import com.woxthebox.draglistview.DragListView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import privatetasks.PrivateTaskDialog

/** My work against the stand-in server: the grouped list, private tasks, the done ones. */
@RunWith(RobolectricTestRunner::class)
class MyWorkJobsTest {
    @get:Rule val standIn = StandIn.signedIn()

    @Test
    fun myWorkListsTheUsersCardsUnderTheChosenGrouping() {
        StandIn.sync(ProjectsSync())
        AppPreferences.requireInstance().setOverviewMyWorkGroupBy(AppPreferences.BoardGroupBy.WORKSPACE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_container) as OverviewFragment
        val list = fragment.requireView().findViewById<DragListView>(R.id.list_swipe_helper)
        val rows = { list.adapter.itemList.map { (it as OverviewItem).title } }
        StandIn.awaitTrue("the card under its workspace") { rows() == listOf("Website", "Write the front page") }

        fragment.onGroupBySelected(AppPreferences.BoardGroupBy.BOARD)
        assertEquals(listOf("Sprint board", "Write the front page"), rows())
    }

    @Test
    fun privateTaskIsCreatedAndItsTitleEdited() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PrivateTaskDialog.newInstance("Pay the caterer")
        dialog.show(host.supportFragmentManager)
        StandIn.awaitTrue("the dialog") { dialog.dialog?.isShowing == true }
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandIn.awaitTrue("the new task") { AppDatabase.get().privateAssignmentDao().getList(false).any { it.title == "Pay the caterer" } }
        val id = AppDatabase.get().privateAssignmentDao().getList(false).single { it.title == "Pay the caterer" }.id

        val activity = Robolectric.buildActivity(PrivateAssignmentActivity::class.java, PrivateAssignmentActivity.createIntentForId(id)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PrivateAssignmentFragment>().single()
        val title = { fragment.requireView().findViewById<EditText>(R.id.title) }
        StandIn.awaitTrue("the task's title") { title().text.toString() == "Pay the caterer" }
        title().requestFocus()
        title().setText("Pay the florist")
        fragment.inlineEditToolbar.findViewById<View>(R.id.second_button).performClick()
        StandIn.awaitTrue("the title on the server") {
            StandIn.call<ApiPrivateAssignment> { PPApplication.getApiClient().getPrivateAssignmentById(id, it) }.title == "Pay the florist"
        }
    }

    @Test
    fun doneTasksAreListed() {
        val activity = Robolectric.buildActivity(DonePrivateAssignmentsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_view)
        StandIn.awaitTrue("the done task") { list.adapter?.itemCount == 1 }
        assertEquals("Book the venue", AppDatabase.get().privateAssignmentDao().getList(true).single().title)
    }
}
