package com.telrirex.octopi.ui.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.support.OAuthHelper
import app.ui.binding.AutoCompleteFormBinding
import com.telrirex.octopi.R
import dialogs.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun loginButtonOpensTheAuthorizeLinkWhoseStateTheCallbackAccepts() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java,
            WelcomeActivity.createIntent(WelcomeActivity.LoginState.WelcomeScreen)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as EnvironmentFragment

        AutoCompleteFormBinding.bind(fragment.requireView()).textLabel.performClick()

        val link = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("/oauth2/authorize", link.path)
        assertEquals("S256", link.getQueryParameter("code_challenge_method"))
        assertTrue(OAuthHelper.validateState(link.getQueryParameter("state")))
    }

    @Test
    fun trialExpiredStartShowsItsMessage() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, WelcomeActivity.createTrialExpiredIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertTrue(texts(dialog.requireView()).contains(activity.getString(R.string.trial_has_expired)))
    }
}
