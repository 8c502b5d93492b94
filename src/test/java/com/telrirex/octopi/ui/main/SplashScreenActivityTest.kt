package com.telrirex.octopi.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import app.api.AccountStore
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.ui.login.WelcomeActivity
import com.telrirex.octopi.uiglobal.urllistener.UrlHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    @After
    fun closeDatabase() = AppDatabase.close()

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

    @Test
    fun signedInStartFetchesTheProjectsFirstOrOpensTheMainScreenWithThePendingLink() {
        AccountStore.getInstance().setAccount(ApiLoginResponse("token", "refresh", 3600))
        var splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val welcome = shadowOf(splash).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        assertEquals(WelcomeActivity.LoginState.FetchInitialData, welcome.getSerializableExtra("loginState"))

        AppDatabase.get().projectDao().insert(Project(id = 1, name = "Apollo"))
        val link = Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java).putExtra("UrlHolder", UrlHolder.ofCard(42))
        splash = Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup().get()
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(42L, main.getParcelableExtra<UrlHolder>("UrlHolder")!!.cardId)
    }
}
