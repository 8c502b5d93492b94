package com.telrirex.octopi.ui.main

import android.content.Intent
import com.telrirex.octopi.PPApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendReceiverActivityTest {
    @Test
    fun sharedTextGoesToTheMainScreenAsANewPrivateTask() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Call the printer shop")
        Robolectric.buildActivity(SendReceiverActivity::class.java, share).setup()

        val next = shadowOf(PPApplication.getApp()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val bundle = next.getBundleExtra("sendIntent")!!
        assertEquals("PRIVATE_TASK", bundle.getString("type"))
        assertEquals("Call the printer shop", bundle.getString("text"))
    }
}
