package com.telrirex.octopi.ui.members

import android.view.View
import android.widget.Button
import android.widget.GridView
import app.member.ListItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.sync.ScreenSteps
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MembersJobTest {
    @get:Rule
    val server = StandIn.signedIn()

    private fun texts(adapter: PickChipsAdapter) = adapter.allItems.map { (it as PickChipsAdapterItems.Text).text }

    @Test
    fun typedAddressesAreSortedByADryRunATappedChipIsDroppedAndTheRestAreInvited() {
        val activity = MainScreen.start()
        MainScreen.open(activity, activity.getString(R.string.Members))
        MainScreen.pickWorkspace(activity, "Website")
        // The list's header row opens the invitation screen
        val grid = activity.findViewById<GridView>(R.id.grid)
        StandIn.awaitTrue("the members list") { grid.childCount > 0 && grid.getChildAt(0).isShown }
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        val invite = Robolectric.buildActivity(InviteMemberActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val fragment = invite.supportFragmentManager.findFragmentById(R.id.activity_simple_container_main_frame) as InviteMemberFragment
        val content = (fragment.requireView() as ScrollView).getChildAt(0) as LinearLayout

        (content.getChildAt(0) as EditText).setText("not-an-address, ann@example.org bo@partner.org")
        MainScreen.tap(content.getChildAt(1) as Button)
        StandIn.awaitTrue("the dry run") { fragment.addedMembersAdapter.allItems.isNotEmpty() }
        assertEquals(listOf("not-an-address"), texts(fragment.invalidEmailsAdapter))
        assertEquals(listOf("ann@example.org"), texts(fragment.addedMembersAdapter))
        assertEquals(listOf("bo@partner.org"), texts(fragment.externalMembersAdapter))

        var chip = MainScreen.find(content) { it is TextView && it.text.toString() == "not-an-address" }!!
        while (!chip.hasOnClickListeners()) chip = chip.parent as View
        MainScreen.tap(chip)
        assertEquals(emptyList<String>(), texts(fragment.invalidEmailsAdapter))

        MainScreen.tap(content.getChildAt(content.childCount - 1) as Button)
        StandIn.awaitTrue("the invitation") { invite.isFinishing }
    }

    @Test
    fun aPendingMemberIsInvitedAgainFromTheMembersScreen() {
        val activity = MainScreen.start()
        val section = MainScreen.open(activity, activity.getString(R.string.Members))
        MainScreen.pickWorkspace(activity, "Website")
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
