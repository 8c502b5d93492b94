package com.telrirex.octopi.ui.notifications

import android.content.Intent
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A notification handed to the main screen opens the item it names. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Test
    fun aCardNotificationOpensTheCardItNames() {
        val intent = Intent(PPApplication.getApp(), MainActivity::class.java)
            .putExtra("ExtraNotification", NotificationHolder.forCard("Bo commented", 200))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StandIn.awaitTrue("the card") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CardDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(200L, opened.getLongExtra("cardId", 0))
    }
}
