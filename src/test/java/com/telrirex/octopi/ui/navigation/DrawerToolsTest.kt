package com.telrirex.octopi.ui.navigation

import android.view.View
import android.widget.TextView
import app.portfolios.PortfoliosFragment
import app.sync.MainScreen
import app.sync.StandIn
import com.google.gson.JsonParser
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.nio.file.Path
import org.robolectric.RobolectricTestRunner

/** The drawer's tools that the user's state on the server shows, which the main screen fetches. */
@RunWith(RobolectricTestRunner::class)
class DrawerToolsTest {
    /** The seed in stubs/server with a user who sees the portfolios and has no logbook feature, written to a temporary file. */
    private fun seed(): Path {
        val seed = StandIn.seed()
        val state = seed.getAsJsonObject("user_state").getAsJsonObject("ppdata")
        state.addProperty("shouldSeeAccountMonitor", true)
        state.add("feature", JsonParser.parseString("[]"))
        return StandIn.seedFile(seed.toString())
    }

    @get:Rule
    val server = StandIn.signedIn(seed())

    @Test
    fun portfoliosAndLogbookFollowTheUsersStateOnTheServer() {
        val activity = MainScreen.start()
        StandIn.awaitTrue("the user's state") { AppPreferences.requireInstance().isShowPortfoliosTool }
        assertTrue(MainScreen.open(activity, activity.getString(R.string.nav_portfolios)) is PortfoliosFragment)
        // The seed's second workspace has a logbook, but the user's state lacks the feature.
        val logbook = MainScreen.find(activity.findViewById(R.id.navigation_view)) { it is TextView && it.text.toString() == activity.getString(R.string.LOG_BOOK) }!!
        assertEquals(View.GONE, logbook.visibility)
    }
}
