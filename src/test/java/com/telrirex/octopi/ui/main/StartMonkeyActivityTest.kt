package com.telrirex.octopi.ui.main

import app.api.AccountStore
import app.sync.StandIn
import com.telrirex.octopi.data.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartMonkeyActivityTest {
    private val server = StandIn.start()

    @After
    fun stopServer() {
        server.stop()
        AppDatabase.close()
    }

    @Test
    fun signsTheMonkeyUserInAndOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(StartMonkeyActivity::class.java).setup().get()
        StandIn.awaitTrue("the sign-in") { activity.isFinishing }

        assertTrue(AccountStore.getInstance().isLoggedIn)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedSignInClosesWithoutOpeningAnything() {
        server.stop()
        val activity = Robolectric.buildActivity(StartMonkeyActivity::class.java).setup().get()
        StandIn.awaitTrue("the refused sign-in") { activity.isFinishing }

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
