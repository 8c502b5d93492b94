package com.telrirex.octopi.uiglobal.pick_attachments

import android.app.Activity
import app.sync.StandIn
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.MSGraphBrowseFilesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cloud store browser: it hosts the chosen store's picker and answers the pick. */
@RunWith(RobolectricTestRunner::class)
class BrowseFilesActivityTest {
    @get:Rule val standIn = StandIn.signedIn()

    @Test
    fun oneDriveWithoutSignInCancelsThePick() {
        val activity = Robolectric.buildActivity(BrowseFilesActivity::class.java, BrowseFilesActivity.createIntent(PickAttachment.Type.ONEDRIVE)).setup().get()
        assertTrue(activity.supportFragmentManager.fragments.single() is MSGraphBrowseFilesFragment)
        // Microsoft's sign-in can't be had here, so the picker gives up and the browser answers "cancelled".
        StandIn.awaitTrue("the browser closed") { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
