package com.telrirex.octopi.ui.members

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import app.member.ListItem
import app.sync.MainScreen
import app.sync.StandIn
import com.google.gson.JsonParser
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiProjectMember
import com.telrirex.octopi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.nio.file.Path
import org.robolectric.RobolectricTestRunner

/** The dialog of a pending invitation on the members screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PendingMemberTest {
    private val invitee = "carl@example.org"

    /** The seed in stubs/server with Launch's member and an invitation still pending there, written to a temporary file. */
    private fun seed(): Path {
        val seed = StandIn.seed()
        seed.add("project_members", JsonParser.parseString("""[
            {"id": 1, "project_id": 11, "name": "Ada Lind", "email": "ada@example.org", "pending": false, "role": "member", "type": "user"},
            {"id": 3, "project_id": 11, "name": "$invitee", "email": "$invitee", "pending": true, "role": "member", "type": "user"}]"""))
        return StandIn.seedFile(seed.toString())
    }

    @get:Rule
    val server = StandIn.signedIn(seed())

    private fun onServer() = StandIn.call<List<ApiProjectMember>> { PPApplication.getApiClient().getProjectMembersByEmail(11, listOf("include_pending"), it) }.map { it.name }

    /** Taps the invitation's row and gives its dialog once it is shown. */
    private fun openDialog(activity: MainActivity, grid: GridView): ReinviteRemoveDialog {
        var row: View? = null
        StandIn.awaitTrue("the invitation") { row = MainScreen.find(grid) { it is TextView && it.isShown && it.text.toString() == invitee }; row != null }
        while (row!!.parent !== grid) row = row!!.parent as View
        val position = grid.getPositionForView(row)
        assertEquals(2, (grid.adapter.getItem(position) as ListItem).viewType)
        grid.performItemClick(row, position, grid.adapter.getItemId(position))
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<ReinviteRemoveDialog>().singleOrNull() }
        StandIn.awaitTrue("the dialog") { dialog()?.view?.isShown == true }
        return dialog()!!
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The dialog's buttons on screen, by their labels. */
    private fun buttons(dialog: ReinviteRemoveDialog) = views(dialog.requireView()).filterIsInstance<Button>().filter { it.isShown }.associateBy { it.text.toString() }

    @Test
    fun cancelLeavesTheInvitationAndRemoveMemberRemovesIt() {
        val activity = MainScreen.start()
        val grid = MainScreen.open(activity, activity.getString(R.string.Members)).requireView().findViewById<GridView>(R.id.grid)

        var dialog = openDialog(activity, grid)
        val labels = listOf(R.string.Cancel, R.string.Remove_member, R.string.Reinvite_member).map { activity.getString(it) }
        assertEquals(labels.toSet(), buttons(dialog).keys)
        MainScreen.tap(buttons(dialog).getValue(activity.getString(R.string.Cancel)))
        StandIn.awaitTrue("the dialog closed") { !dialog.isAdded && !SyncManager.getInstance().isSyncing }
        assertTrue(invitee in onServer())

        dialog = openDialog(activity, grid)
        MainScreen.tap(buttons(dialog).getValue(activity.getString(R.string.Remove_member)))
        StandIn.awaitTrue("the invitation gone from the list") { MainScreen.find(grid) { it is TextView && it.text.toString() == invitee } == null }
        assertEquals(listOf("Ada Lind"), onServer())
    }
}
