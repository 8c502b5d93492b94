package com.telrirex.octopi.ui.main

import app.api.AccountStore
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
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
        StandIn.closeDatabase()
    }

    @Test
    fun signsTheMonkeyUserInAndOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(StartMonkeyActivity::class.java).setup().get()
        StandIn.awaitTrue("the sign-in") { activity.isFinishing }

        assertTrue(AccountStore.getInstance().isLoggedIn)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The main screen starts with the signed-in user that the sign-in stored.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        StandIn.awaitTrue("the main screen's first section") { MainScreen.section(main)?.isResumed == true }
        assertEquals("Ada Lind", PPApplication.getCurrentUser()!!.name)
    }

    @Test
    fun aRefusedSignInClosesWithoutOpeningAnything() {
        server.stop()
        val activity = Robolectric.buildActivity(StartMonkeyActivity::class.java).setup().get()
        StandIn.awaitTrue("the refused sign-in") { activity.isFinishing }

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
