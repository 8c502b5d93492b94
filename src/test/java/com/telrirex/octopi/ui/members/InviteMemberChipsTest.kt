package com.telrirex.octopi.ui.members

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import com.telrirex.octopi.sync.api_models.ApiDryInviteMembers
import com.telrirex.octopi.sync.uploads.DryInviteMembers
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InviteMemberChipsTest {

    private fun texts(adapter: PickChipsAdapter) = adapter.allItems.map { (it as PickChipsAdapterItems.Text).text }

    @Test
    fun typedAddressesAreSortedIntoAddedExternalAndInvalidAndATappedChipIsDropped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = InviteMemberFragment.newInstance(null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val content = (fragment.requireView() as ScrollView).getChildAt(0) as LinearLayout

        (content.getChildAt(0) as EditText).setText("not-an-address, ann@example.com bo@partner.org")
        (content.getChildAt(1) as Button).performClick()
        ShadowLooper.idleMainLooper()

        // A malformed address is flagged at once; the well-formed ones wait for the dry run.
        assertEquals(listOf("not-an-address"), texts(fragment.invalidEmailsAdapter))
        assertEquals(emptyList<String>(), texts(fragment.addedMembersAdapter))

        val valid = setOf("ann@example.com", "bo@partner.org")
        val dryRun = DryInviteMembers(0, valid)
        dryRun.apiResult = ApiDryInviteMembers(invalidAddresses = null, externalUsers = listOf("bo@partner.org"))
        DryInviteUploadCallback(dryRun, valid, fragment).onUploadDone(dryRun)

        assertEquals(listOf("ann@example.com"), texts(fragment.addedMembersAdapter))
        assertEquals(listOf("bo@partner.org"), texts(fragment.externalMembersAdapter))

        fragment.invalidEmailsAdapter.listener!!.onItemClick(fragment.invalidEmailsAdapter.allItems.first())
        assertEquals(emptyList<String>(), texts(fragment.invalidEmailsAdapter))
    }
}
