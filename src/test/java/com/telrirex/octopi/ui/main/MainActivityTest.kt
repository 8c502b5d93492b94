package com.telrirex.octopi.ui.main

import analytics.EventSource
import android.content.Intent
import android.os.Looper
import app.board.BoardListFragment
import app.groupby.OverviewFragment
import app.sync.MainScreen
import app.sync.StandIn
import app.sync.fetch.ProjectsSync
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.ui.board.BoardViewFragment
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.uiglobal.urllistener.UrlHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.telrirex.octopi.ui.login.WelcomeActivity
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import app.details.LeaveOrganizationDialog
import app.api.AccountStore
import org.junit.Assert.assertFalse
import com.telrirex.octopi.sync.SyncManager
import app.sync.ScreenSteps
import com.google.gson.JsonParser
import com.telrirex.octopi.ui.documents.DocumentDetailsActivity
import com.telrirex.octopi.ui.documents.DocumentFolderDetailsActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = StandIn.start()

    /** Signs in against the stand-in server and runs the first fetch, as the sign-in does. */
    @Before
    fun signIn() {
        StandIn.signIn()
        assertTrue(StandIn.sync(ProjectsSync()))
    }

    @After
    fun stopServer() {
        server.stop()
        StandIn.closeDatabase()
    }

    private fun start(intent: Intent = Intent(PPApplication.getApp(), MainActivity::class.java)): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    private fun content(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.content_container)

    @Test
    fun navigationSwitchesTheShownSection() {
        val activity = MainScreen.start()
        assertTrue(content(activity) is OverviewFragment)
        assertTrue(MainScreen.open(activity, activity.getString(R.string.nav_boards)) is BoardListFragment)
    }

    @Test
    fun openLocationShowsTheBoardItNames() {
        val intent = Intent(PPApplication.getApp(), MainActivity::class.java)
            .putExtra("openLocation", OpenLocationHolder.forBoard(7, 3, EventSource.URL))
        assertTrue(content(start(intent)) is BoardViewFragment)
    }

    @Test
    fun cardLinkOpensTheCardOverTheHomeSection() {
        val intent = Intent(PPApplication.getApp(), MainActivity::class.java).putExtra("UrlHolder", UrlHolder.ofCard(42))
        val activity = start(intent)
        assertTrue(content(activity) is OverviewFragment)
        val next = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CardDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(42L, next.getLongExtra("cardId", 0))
    }

    @Test
    fun anExpiredTrialEndsOnTheWelcomeScreenWithItsMessage() {
        server.stop()
        val seed = Files.createTempFile("seed", ".json")
        Files.writeString(seed, Files.readString(Paths.get("stubs/server/seed.json")).replace("\"end\": \"2099-12-31\"", "\"end\": \"2020-01-01\""))
        val expired = StandIn.start(seed)
        StandIn.signIn()

        val activity = start()
        StandIn.awaitTrue("the trial check") { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("trialExpired", false))
        expired.stop()
    }

    /** The link to a card of the user's other organisation: the card isn't found here, and the app offers to switch. */
    private fun openOtherOrganisationsCard(): MainActivity {
        MainScreen.start()
        // The main screen's fetches, the user's state with her organisations among them, end first
        StandIn.awaitTrue("the main screen's fetches") { !SyncManager.getInstance().isSyncing }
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
        server.stop()
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonObject("user_state").getAsJsonObject("ppdata").add("multi_account_info", JsonParser.parseString("[1]"))
        val single = StandIn.start(File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath())
        StandIn.signIn()
        val main = openOtherOrganisationsCard()
        // The card screen's fetch ends in its error, and nothing else starts
        StandIn.awaitTrue("the syncs done") { !SyncManager.getInstance().isSyncing }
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
