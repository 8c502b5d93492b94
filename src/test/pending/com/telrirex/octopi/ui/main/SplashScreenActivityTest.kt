package com.telrirex.octopi.ui.main

import android.os.Looper
import android.view.View
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.login.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    @Test
    fun withNoAccountTheSplashScreenOpensTheWelcomeScreenWithItsLoginButton() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val login = welcome.findViewById<View>(R.id.text_label)
        assertTrue(login.isShown && login.hasOnClickListeners())
    }
}
