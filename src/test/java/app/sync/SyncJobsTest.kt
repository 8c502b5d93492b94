package app.sync

import android.content.Intent
import android.net.Uri
import app.api.AccountStore
import app.support.OAuthHelper
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiBoard
import com.telrirex.octopi.sync.uploads.CreateBoardColumn
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.ui.login.WelcomeActivity
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.main.SplashScreenActivity
import com.telrirex.octopi.uiglobal.urllistener.UrlIntentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * The app's sync jobs against the stand-in server, started on the seed in stubs/server and reached
 * through the app's own custom-environment setting.
 */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandIn.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun signsInThroughTheOAuthCallback() {
        OAuthHelper.buildAuthorizeUri("")
        val state = AppPreferences.requireInstance().oauthNonce
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse("octopi://oauth-callback?code=abc&state=$state"))
        val activity = Robolectric.buildActivity(UrlIntentActivity::class.java, callback).create().get()

        StandIn.awaitTrue("the account") { AccountStore.getInstance().isLoggedIn }
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun initialSyncStoresTheSeedProjectsAndOpensTheMainScreen() {
        StandIn.signIn()
        val intent = WelcomeActivity.createIntent(WelcomeActivity.LoginState.FetchInitialData)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()

        StandIn.awaitTrue("the main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(2, AppDatabase.get().projectDao().projectsCount())
    }

    @Test
    fun uploadReachesTheServerAndARefusedOneIsReverted() {
        StandIn.signIn()
        val created = CreateBoardColumn(100, "Review")
        assertTrue(StandIn.sync(created))
        val board = StandIn.call<ApiBoard> { PPApplication.getApiClient().getBoard(100, it) }
        assertTrue(board.columns.any { it.name == "Review" })

        StandIn.storeCard(200)
        val refused = UpdateCardProperty.Builder(200).setTitle("Write the front page", " ").build()
        assertFalse(StandIn.sync(refused))
        assertEquals("Write the front page", AppDatabase.get().cardDao().get(200, true)!!.title)
        assertEquals("Write the front page", StandIn.call<ApiCard> { PPApplication.getApiClient().getCard(200, it) }.title)
    }
}
