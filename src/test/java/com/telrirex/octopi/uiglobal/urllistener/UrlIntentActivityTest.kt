package com.telrirex.octopi.uiglobal.urllistener

import android.content.Intent
import android.net.Uri
import app.api.AccountStore
import app.support.OAuthHelper
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.ui.login.WelcomeActivity
import com.telrirex.octopi.ui.main.SplashScreenActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class UrlIntentActivityTest {
    private var server: StandInServer? = null

    /** Each test starts signed out. */
    @Before
    fun signedOut() = PPApplication.logOut()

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
        server = StandIn.start()
        val state = OAuthHelper.buildAuthorizeUri("").getQueryParameter("state")

        Robolectric.buildActivity(UrlIntentActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("octopi://oauth-callback?code=abc&state=$state"))).setup()
        StandIn.awaitTrue("the account") { AccountStore.getInstance().isLoggedIn }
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
