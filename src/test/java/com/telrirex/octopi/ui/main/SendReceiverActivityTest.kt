package com.telrirex.octopi.ui.main

import android.content.Intent
import android.widget.EditText
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import privatetasks.PrivateTaskDialog

@RunWith(RobolectricTestRunner::class)
class SendReceiverActivityTest {
    @get:Rule
    val server = StandIn.signedIn()

    /** The activities of the app that take a share of [type], as the system's share sheet finds them. */
    private fun receivers(type: String) = PPApplication.getApp().packageManager.queryIntentActivities(Intent(Intent.ACTION_SEND).setType(type), 0)
        .filter { it.activityInfo.packageName == PPApplication.getApp().packageName }.map { it.activityInfo.name }

    @Test
    fun sharedTextOpensTheMainScreenWithANewPrivateTaskAndOtherSharesAreNotTaken() {
        MainScreen.start()
        // The app reads only the shared text, so it is offered for text alone.
        assertTrue(receivers("image/png").isEmpty())
        assertEquals(listOf(SendReceiverActivity::class.java.name), receivers("text/plain"))

        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Call the printer shop")
        val receiver = Robolectric.buildActivity(SendReceiverActivity::class.java, share).setup().get()
        val next = shadowOf(receiver).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val dialog = { main.supportFragmentManager.fragments.filterIsInstance<PrivateTaskDialog>().singleOrNull()?.dialog }
        StandIn.awaitTrue("the new private task") { dialog()?.isShowing == true }
        assertEquals("Call the printer shop", (MainScreen.find(dialog()!!.window!!.decorView) { it is EditText } as EditText).text.toString())
    }
}
