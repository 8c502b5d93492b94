package com.telrirex.octopi.ui.cards

import android.widget.Button
import android.view.ViewGroup
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachmentActivity
import android.net.Uri
import android.content.Intent
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.sync.MainScreen
import com.telrirex.octopi.uiglobal.pick_attachments.AddAttachmentDialog
import app.sync.StandIn
import com.telrirex.octopi.ui.cards.CardScreen.cardOnServer
import com.telrirex.octopi.ui.cards.CardScreen.menuDialog
import com.telrirex.octopi.ui.cards.CardScreen.open
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.sync.ScreenSteps
import com.telrirex.octopi.sync.api_models.ApiTag
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu
import com.telrirex.octopi.uiglobal.pick_chips_items.PickTagsFragment
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar

/** The card details jobs on screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CardDetailsJobsTest {
    @get:Rule val standIn = StandIn.signedIn()

    private fun title(fragment: CardDetailsFragment) = fragment.requireView().findViewById<EditText>(R.id.title)

    /** Taps the header's title, types a new one and saves it with the edit bar's save button. */
    private fun editTitle(fragment: CardDetailsFragment, text: String) {
        MainScreen.tap(title(fragment))
        title(fragment).requestFocus()
        title(fragment).setText(text)
        MainScreen.tap(fragment.inlineEditToolbar.findViewById(R.id.second_button))
    }

    @Test
    fun editedTitleReachesTheServer() {
        val fragment = CardScreen.openFollowed()
        assertEquals("Write the front page", title(fragment).text.toString())
        editTitle(fragment, "Write the home page")
        StandIn.awaitTrue("the title on the server") { cardOnServer(200).title == "Write the home page" }
        StandIn.awaitTrue("the title in the database") { AppDatabase.get().cardDao().get(200, true)!!.title == "Write the home page" }
    }

    @Test
    fun refusedTitleGoesBack() {
        val fragment = CardScreen.openFollowed()
        var upload: SyncUpload? = null
        SyncManager.getInstance().addListener(object : SyncListener.Listener {
            override fun onUploadDone(syncUpload: SyncUpload) { if (syncUpload is UpdateCardProperty) upload = syncUpload }
        })
        // Someone else deletes the card, so the server refuses the change.
        StandIn.call<Map<String, Long>> { PPApplication.getApiClient().deleteCard(200, it) }
        editTitle(fragment, "Write the home page")
        StandIn.awaitTrue("the refused upload") { upload != null }
        assertFalse(upload!!.isSuccess)
        assertEquals("Write the front page", AppDatabase.get().cardDao().get(200, true)!!.title)
        StandIn.awaitTrue("the old title on screen") { title(fragment).text.toString() == "Write the front page" }
    }

    @Test
    fun fileFromTheDeviceIsAttachedToTheCard() {
        val fragment = open()
        val cardScreen = shadowOf(fragment.requireActivity())
        CardScreen.detailsMenu(fragment, fragment.getString(R.string.add_attachments))
        val pick = cardScreen.nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(PickAttachmentActivity::class.java, pick).setup().get()
        // The source list: the user picks Files, and the device's file picker answers with the file.
        val sources = { picker.supportFragmentManager.fragments.filterIsInstance<AddAttachmentDialog>().singleOrNull()?.dialog?.window?.decorView }
        StandIn.awaitTrue("the sources") { sources() != null }
        // The workspace allows no cloud store (the seed's settings), so OneDrive isn't offered.
        assertEquals(null, MainScreen.find(sources()!!) { it is TextView && it.isShown && it.text == picker.getString(R.string.attachment_source_onedrive) })
        var files = MainScreen.find(sources()!!) { it is TextView && it.text == picker.getString(R.string.attachment_source_files) }!!
        while (!files.hasOnClickListeners()) files = files.parent as View
        MainScreen.tap(files)
        val file = File.createTempFile("notes", ".txt").apply { writeText("Meeting notes"); deleteOnExit() }
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(picker.isFinishing)
        cardScreen.receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        StandIn.awaitTrue("the attachment on the server") { cardOnServer(200).allAttachments.any { it.name == file.name } }
    }

    @Test
    fun aCardTheUserDoesNotFollowShowsItsWorkspaceAndIdUnderItsTitle() {
        val subtitle = open().requireView().findViewById<View>(R.id.details_header).findViewById<TextView>(R.id.subtitle)
        assertTrue(subtitle.isShown)
        assertTrue(subtitle.text.startsWith("Website - ID "))
    }

    @Test
    fun deletedCardLeavesTheServerAndTheScreenCloses() {
        val fragment = open()
        val activity = fragment.requireActivity()
        // The menu's delete item opens the confirmation once the screen is ready for it.
        val dialog = menuDialog<DeleteCardDialog>(fragment, R.id.menu_delete)
        fun buttons(view: View): List<Button> = if (view is Button) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else emptyList()
        MainScreen.tap(buttons(dialog.requireView()).first { it.text == activity.getString(R.string.delete) })
        StandIn.awaitTrue("the card deleted") { activity.isFinishing }
        assertEquals(null, AppDatabase.get().cardDao().get(200, false))
        // The board counts the cards that are left
        assertEquals(AppDatabase.get().cardDao().cardsOnBoardCount(100), AppDatabase.get().boardDao().getBoardWithParts(100)!!.cardsTotal)
        assertFalse(StandIn.call<List<ApiCard>> { PPApplication.getApiClient().getCards(it) }.any { it.id == 200L })
    }

    /** The card's screen, found with the drawer's search as the user finds it. */
    private fun cardFoundBySearch(): CardDetailsActivity {
        val activity = MainScreen.start()
        ScreenSteps.searchAndOpen(activity, "front page", "Write the front page")
        return ScreenSteps.follow(activity, CardDetailsActivity::class.java)
    }

    @Test
    fun aCardsScreenShowsItsTeamRequestAndHistoryAndTakesANewTag() {
        val screen = cardFoundBySearch()
        // The card, which the user doesn't follow, shows its title
        ScreenSteps.reveal(screen.window.decorView, "Write the front page")
        // The Web team, of which the user is a member, was asked to take the card: she may answer
        StandIn.awaitTrue("the team request's answers") { screen.findViewById<View>(R.id.accept_button)?.isShown == true }

        MainScreen.tap(screen.findViewById(R.id.fab))
        ScreenSteps.tapText(ScreenSteps.await(screen, BottomSheetDetailsMenu::class.java).requireView(), screen.getString(R.string.menu_manage_tags))
        val tags = ScreenSteps.await(screen, PickTagsFragment::class.java).requireView()
        tags.findViewById<EditText>(R.id.inline_search).apply { setText("Launch") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        tags.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_save, 0)
        StandIn.awaitTrue("the tag on the server") { StandIn.call<List<ApiTag>> { PPApplication.getApiClient().getTagsForProject(200, it) }.map { it.name } == listOf("Launch") }

        // Its activity: how it came to be
        ScreenSteps.tab(screen, 1)
        ScreenSteps.reveal(screen.window.decorView, "Ada Lind created the card")
    }

    @Test
    fun aRequestTheUserMadeToAnotherTeamIsCancelledFromTheCard() {
        // The seed without the user in the Web team: she asked it, and may only cancel her request
        val seed = StandIn.seed()
        seed.getAsJsonArray("teams")[0].asJsonObject.getAsJsonArray("members").remove(0)
        val own = StandIn.start(StandIn.seedFile(seed.toString()))
        StandIn.signIn()

        val screen = cardFoundBySearch()
        StandIn.awaitTrue("the request's cancel button") { screen.findViewById<View>(R.id.cancel_button)?.isShown == true }
        MainScreen.tap(screen.findViewById(R.id.cancel_button))
        StandIn.awaitTrue("the request gone from the team's inbox") {
            StandIn.call<com.telrirex.octopi.sync.api_models.ApiTeamRequests> { PPApplication.getApiClient().getTeamRequests(40, it) }.data.isEmpty()
        }
        own.stop()
    }
}
