package app.sync

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.api.AccountStore
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.OAuthHelper
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiBoard
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.sync.uploads.CreateBoardColumn
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.ui.login.WelcomeActivity
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.main.SplashScreenActivity
import com.telrirex.octopi.uiglobal.urllistener.UrlIntentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.nio.file.Paths

/**
 * The app's sync jobs against the stand-in server, started on the seed in stubs/server and reached
 * through the app's own custom-environment setting.
 */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(0, Paths.get("stubs/server/seed.json"))
        AccountStore.getInstance().setHasCustomEnvironment(true)
        AccountStore.getInstance().setCustomEnvironment("http://127.0.0.1:${server.port()}/")
        PPApplication.resetClients()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun awaitTrue(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun signIn() {
        var done = false
        PPApplication.getCache().fetchAccessToken("code", "verifier", object : ApiCallback<ApiLoginResponse> {
            override fun success(result: ApiResponse<ApiLoginResponse>) { done = true }
            override fun failed(error: ApiError2) { done = true }
        })
        awaitTrue("sign-in") { done }
    }

    private fun upload(upload: SyncUpload) {
        var done = false
        upload.setSyncListener(object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) { done = true }
        })
        SyncManager.getInstance().upload(upload)
        awaitTrue("upload") { done }
    }

    @Test
    fun signsInThroughTheOAuthCallback() {
        OAuthHelper.buildAuthorizeUri("")
        val state = AppPreferences.requireInstance().oauthNonce
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse("octopi://oauth-callback?code=abc&state=$state"))
        val activity = Robolectric.buildActivity(UrlIntentActivity::class.java, callback).create().get()

        awaitTrue("the account") { AccountStore.getInstance().isLoggedIn }
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun initialSyncStoresTheSeedProjectsAndOpensTheMainScreen() {
        signIn()
        val intent = WelcomeActivity.createIntent(WelcomeActivity.LoginState.FetchInitialData)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()

        awaitTrue("the main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(2, AppDatabase.get().projectDao().projectsCount())
    }

    private fun <T> call(request: (ApiCallback<T>) -> Unit): T {
        var answer: T? = null
        request(object : ApiCallback<T> {
            override fun success(result: ApiResponse<T>) { answer = result.data }
            override fun failed(error: ApiError2) { throw AssertionError(error.toString()) }
        })
        awaitTrue("the answer") { answer != null }
        return answer!!
    }

    @Test
    fun uploadReachesTheServerAndARefusedOneIsReverted() {
        signIn()
        val created = CreateBoardColumn(100, "Review")
        upload(created)
        assertTrue(created.isSuccess)
        val board = call<ApiBoard> { PPApplication.getApiClient().getBoard(100, it) }
        assertTrue(board.columns.any { it.name == "Review" })

        AppDatabase.get().cardDao().replace(call<ApiCard> { PPApplication.getApiClient().getCard(200, it) }, false, false)
        val refused = UpdateCardProperty.Builder(200).setTitle("Write the front page", " ").build()
        upload(refused)
        assertTrue(refused.isFailed)
        assertEquals("Write the front page", AppDatabase.get().cardDao().get(200, true)!!.title)
        assertEquals("Write the front page", call<ApiCard> { PPApplication.getApiClient().getCard(200, it) }.title)
    }
}
