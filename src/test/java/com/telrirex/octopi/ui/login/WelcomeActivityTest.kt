package com.telrirex.octopi.ui.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.support.OAuthHelper
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.cards.CardScreen
import com.telrirex.octopi.ui.main.SplashScreenActivity
import dialogs.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Starts the app at its launcher and follows the screens it opens to the welcome screen. */
    private fun welcome(): WelcomeActivity {
        var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        while (activity !is WelcomeActivity) activity = CardScreen.follow(activity)
        return activity
    }

    @Test
    fun loginButtonOpensTheAuthorizeLinkWhoseStateTheCallbackAccepts() {
        PPApplication.logOut()
        val activity = welcome()
        MainScreen.tap(activity.findViewById(R.id.text_label))

        val link = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("/oauth2/authorize", link.path)
        assertEquals("S256", link.getQueryParameter("code_challenge_method"))
        assertTrue(OAuthHelper.validateState(link.getQueryParameter("state")))
    }

    @Test
    fun anExpiredTrialEndsOnTheWelcomeScreenWithItsMessage() {
        val server = StandIn.start(StandIn.seedFile(Files.readString(Paths.get("stubs/server/seed.json")).replace("\"end\": \"2099-12-31\"", "\"end\": \"2020-01-01\"")))
        StandIn.signIn()
        try {
            // The sign-in's first fetch passes on to the main screen, whose trial check sends the user back here.
            var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            while (!(activity is WelcomeActivity && activity.intent.getBooleanExtra("trialExpired", false))) activity = CardScreen.follow(activity)
            val expired = activity as WelcomeActivity
            val dialog = { expired.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().singleOrNull()?.view }
            StandIn.awaitTrue("the message") { dialog()?.let { expired.getString(R.string.trial_has_expired) in texts(it) } == true }
        } finally {
            server.stop()
            StandIn.closeDatabase()
        }
    }
}
