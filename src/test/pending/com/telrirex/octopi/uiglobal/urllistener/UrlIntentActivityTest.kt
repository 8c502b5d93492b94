package com.telrirex.octopi.uiglobal.urllistener

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.api.AccountStore
import app.support.OAuthHelper
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.ui.login.WelcomeActivity
import com.telrirex.octopi.ui.main.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class UrlIntentActivityTest {
    private var server: StandInServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Delivers a link the way Android does and returns the screen that the app then starts. */
    private fun open(url: String): Intent {
        Robolectric.buildActivity(UrlIntentActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()
        return shadowOf(PPApplication.getApp()).nextStartedActivity
    }

    private fun signIn() = AccountStore.getInstance().setAccount(ApiLoginResponse("token", "refresh", 3600))

    @Test
    fun signInCallbackFetchesTheTokenForTheStateItBuilt() {
        server = StandInServer.start(0, Paths.get("stubs/server/seed.json"))
        AccountStore.getInstance().setHasCustomEnvironment(true)
        AccountStore.getInstance().setCustomEnvironment("http://127.0.0.1:${server!!.port()}/")
        PPApplication.resetClients()
        val state = OAuthHelper.buildAuthorizeUri("").getQueryParameter("state")

        Robolectric.buildActivity(UrlIntentActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("octopi://oauth-callback?code=abc&state=$state"))).setup()
        val deadline = System.currentTimeMillis() + 10_000
        while (!AccountStore.getInstance().isLoggedIn && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AccountStore.getInstance().isLoggedIn)
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(PPApplication.getApp()).nextStartedActivity.component!!.className)
    }

    @Test
    fun signInCallbackWithAnotherStateIsRefused() {
        OAuthHelper.buildAuthorizeUri("")
        val next = open("octopi://oauth-callback?code=abc&state=forged")
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertFalse(AccountStore.getInstance().isLoggedIn)
    }

    @Test
    fun appLinkOpensTheMainScreenAtItsItemOnceSignedIn() {
        signIn()
        val next = open("https://service.example/card/42")
        assertEquals(SplashScreenActivity::class.java.name, next.component!!.className)
        val holder = next.getParcelableExtra<UrlHolder>("UrlHolder")!!
        assertEquals(UrlHolder.UrlType.CARD, holder.type)
        assertEquals(42L, holder.cardId)
    }

    @Test
    fun appLinkLeadsToTheWelcomeScreenWhenSignedOut() {
        assertEquals(WelcomeActivity::class.java.name, open("https://service.example/card/42").component!!.className)
    }

    @Test
    fun passwordLinksOpenTheirWebScreens() {
        assertEquals(ForgotPasswordWebActivity::class.java.name, open("https://service.example/forgot_password").component!!.className)
        assertEquals(ChangePasswordWebActivity::class.java.name, open("https://service.example/change_password?t=1").component!!.className)
    }
}
