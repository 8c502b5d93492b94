package com.telrirex.octopi.ui.members

import android.widget.Button
import android.widget.GridView
import app.member.ListItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import app.sync.fetch.ProjectsSync2
import com.telrirex.octopi.data.AppDatabase
import app.sync.StandIn
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.sync.MainScreen
import app.sync.ScreenSteps

@RunWith(RobolectricTestRunner::class)
class MembersJobTest {
    @get:Rule
    val server = StandIn.signedIn(closeDatabase = false)

    private fun texts(adapter: PickChipsAdapter) = adapter.allItems.map { (it as PickChipsAdapterItems.Text).text }

    @Test
    fun typedAddressesAreCheckedByADryRunAndTheOrganisationsOnesAreInvited() {
        StandIn.sync(ProjectsSync2())
        PPApplication.setCurrentProject(AppDatabase.get().projectDao()[10]!!)
        val activity = Robolectric.buildActivity(InviteMemberActivity::class.java, InviteMemberActivity.createIntent()).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_simple_container_main_frame) as InviteMemberFragment
        val content = (fragment.requireView() as ScrollView).getChildAt(0) as LinearLayout

        (content.getChildAt(0) as EditText).setText("ann@example.org bo@partner.org")
        (content.getChildAt(1) as Button).performClick()
        StandIn.awaitTrue("the dry run") { fragment.addedMembersAdapter.allItems.isNotEmpty() }
        assertEquals(listOf("ann@example.org"), texts(fragment.addedMembersAdapter))
        assertEquals(listOf("bo@partner.org"), texts(fragment.externalMembersAdapter))

        (content.getChildAt(content.childCount - 1) as Button).performClick()
        StandIn.awaitTrue("the invitation") { activity.isFinishing }
    }

    @Test
    fun aPendingMemberIsInvitedAgainFromTheMembersScreen() {
        val activity = MainScreen.start()
        val section = MainScreen.open(activity, activity.getString(R.string.Members))
        ScreenSteps.pickWorkspace(activity, "Website")
        // The invitee's row (the members layout leaves the grid no height yet, so its row is tapped through the grid)
        val grid = section.requireView().findViewById<GridView>(R.id.grid)
        fun row() = (0 until grid.adapter.count).indexOfFirst { (grid.adapter.getItem(it) as ListItem).text == "cy@example.org" }
        StandIn.awaitTrue("the invitee listed") { row() >= 0 }
        grid.performItemClick(null, row(), 0)
        val dialog = ScreenSteps.await(activity, ReinviteRemoveDialog::class.java)
        StandIn.awaitTrue("the dialog's buttons") { dialog.positiveButton != null }
        MainScreen.tap(dialog.positiveButton)
        // The dialog closes once the server has sent the invitation again (it stays, with an error, when refused)
        StandIn.awaitTrue("the invitation sent again") { !dialog.isAdded }
    }
}
