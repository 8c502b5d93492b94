package com.telrirex.octopi.uiglobal.pick_attachments

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.cards.CardScreen
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.MSGraphBrowseFilesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Paths

/** The cloud store browser: it hosts the chosen store's picker and answers the pick. */
@RunWith(RobolectricTestRunner::class)
class BrowseFilesActivityTest {
    /** The seed, with OneDrive allowed on the card's workspace. */
    @get:Rule val standIn = StandIn.signedIn(StandIn.seedFile(Files.readString(Paths.get("stubs/server/seed.json")).replaceFirst("\"onedrive_enabled\": false", "\"onedrive_enabled\": true")))

    @Test
    fun oneDriveWithoutSignInCancelsThePick() {
        // The card's details menu offers an attachment; its source list offers OneDrive.
        val card = CardScreen.open()
        CardScreen.detailsMenu(card, card.getString(R.string.add_attachments))
        val picker = CardScreen.follow(card.requireActivity()) as FragmentActivity
        val sources = { picker.supportFragmentManager.fragments.filterIsInstance<AddAttachmentDialog>().singleOrNull()?.dialog?.window?.decorView }
        StandIn.awaitTrue("the sources") { sources() != null }
        var oneDrive = MainScreen.find(sources()!!) { it is TextView && it.text == picker.getString(R.string.attachment_source_onedrive) }!!
        while (!oneDrive.hasOnClickListeners()) oneDrive = oneDrive.parent as View
        MainScreen.tap(oneDrive)

        val browser = CardScreen.follow(picker) as FragmentActivity
        assertTrue(browser.supportFragmentManager.fragments.single() is MSGraphBrowseFilesFragment)
        // Microsoft's sign-in can't be had here, so the picker gives up and the browser answers "cancelled".
        StandIn.awaitTrue("the browser closed") { browser.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(browser).resultCode)
    }
}
