package com.telrirex.octopi.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import app.board.BoardListFragment
import app.groupby.OverviewFragment
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.board.BoardViewFragment
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.ui.cards.CardScreen
import com.telrirex.octopi.uiglobal.urllistener.UrlIntentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.telrirex.octopi.ui.login.WelcomeActivity
import java.time.Duration
import app.details.LeaveOrganizationDialog
import app.api.AccountStore
import org.junit.Assert.assertFalse
import app.sync.ScreenSteps
import com.google.gson.JsonParser
import com.telrirex.octopi.ui.documents.DocumentDetailsActivity
import com.telrirex.octopi.ui.documents.DocumentFolderDetailsActivity


@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val standIn = StandIn.signedIn()

    @Test
    fun navigationSwitchesTheShownSection() {
        val activity = MainScreen.start()
        assertTrue(MainScreen.section(activity) is OverviewFragment)
        assertTrue(MainScreen.open(activity, activity.getString(R.string.nav_boards)) is BoardListFragment)
    }

    @Test
    fun theCardScreenOpensTheCardsBoardOnTheMainScreen() {
        val card = CardScreen.open()
        card.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_goto_board, 0)
        val main = CardScreen.follow(card.requireActivity()) as MainActivity
        StandIn.awaitTrue("the board") { (MainScreen.section(main) as? BoardViewFragment)?.isResumed == true }
    }

    @Test
    fun cardLinkOpensTheCardOverTheHomeSection() {
        // The user has used the app; Android hands it the link, and the app's launcher screen follows it to the card.
        MainScreen.start()
        var activity: Activity = Robolectric.buildActivity(UrlIntentActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/card/200"))).setup().get()
        while (activity !is MainActivity) activity = CardScreen.follow(activity)
        StandIn.awaitTrue("the home section") { MainScreen.section(activity) is OverviewFragment }
        var next: Intent? = null
        StandIn.awaitTrue("the card screen") { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(CardDetailsActivity::class.java.name, next!!.component!!.className)
        assertEquals(200L, next!!.getLongExtra("cardId", 0))
    }

    /** The link to a card of the user's other organisation: the card isn't found here, and the app offers to switch. */
    private fun openOtherOrganisationsCard(): MainActivity {
        MainScreen.start()
        // The main screen's fetches, the user's state with her organisations among them, end first
        StandIn.awaitFetchesEnd()
        val main = ScreenSteps.openLink("https://service.example/card/900")
        ScreenSteps.follow(main, CardDetailsActivity::class.java)
        return main
    }

    @Test
    fun aLinkToACardOfTheUsersOtherOrganisationOffersTheSwitch() {
        val main = openOtherOrganisationsCard()
        val switchScreen = ScreenSteps.follow(main, MainActivity::class.java)
        val dialog = ScreenSteps.await(switchScreen, LeaveOrganizationDialog::class.java)
        StandIn.awaitTrue("the organisation named") { ScreenSteps.findText(dialog.requireView(), switchScreen.getString(R.string.leave_organization_dialog_text, "Ek Consulting")) != null }
        // Leaving signs the user out and starts the app again at its sign-in
        MainScreen.tap(dialog.positiveButton)
        ScreenSteps.follow(switchScreen, SplashScreenActivity::class.java)
        assertFalse(AccountStore.getInstance().isLoggedIn)
    }

    @Test
    fun aUserOfOneOrganisationGetsNoSwitch() {
        val seed = StandIn.seed()
        seed.getAsJsonObject("user_state").getAsJsonObject("ppdata").add("multi_account_info", JsonParser.parseString("[1]"))
        val single = StandIn.start(StandIn.seedFile(seed.toString()))
        StandIn.signIn()
        val main = openOtherOrganisationsCard()
        // The card screen's fetch ends in its error, and nothing else starts
        StandIn.awaitFetchesEnd()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, shadowOf(main.application).nextStartedActivity)
        single.stop()
    }

    @Test
    fun aDocumentLinkOpensTheFileAndAFolderLinkTheFolder() {
        MainScreen.start()
        var main = ScreenSteps.openLink("https://service.example/#direct/document/34")
        ScreenSteps.follow(main, DocumentDetailsActivity::class.java)
        main = ScreenSteps.openLink("https://service.example/#direct/document/31")
        ScreenSteps.follow(main, DocumentFolderDetailsActivity::class.java)
    }
}
