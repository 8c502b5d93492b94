package com.telrirex.octopi.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import app.board.BoardListFragment
import app.groupby.OverviewFragment
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.board.BoardViewFragment
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.ui.cards.CardScreen
import com.telrirex.octopi.uiglobal.urllistener.UrlIntentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val standIn = StandIn.signedIn()

    @Test
    fun navigationSwitchesTheShownSection() {
        val activity = MainScreen.start()
        assertTrue(MainScreen.section(activity) is OverviewFragment)
        assertTrue(MainScreen.open(activity, activity.getString(R.string.nav_boards)) is BoardListFragment)
    }

    @Test
    fun theCardScreenOpensTheCardsBoardOnTheMainScreen() {
        val card = CardScreen.open()
        card.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_goto_board, 0)
        val main = CardScreen.follow(card.requireActivity()) as MainActivity
        StandIn.awaitTrue("the board") { (MainScreen.section(main) as? BoardViewFragment)?.isResumed == true }
    }

    @Test
    fun cardLinkOpensTheCardOverTheHomeSection() {
        // The user has used the app; Android hands it the link, and the app's launcher screen follows it to the card.
        MainScreen.start()
        var activity: Activity = Robolectric.buildActivity(UrlIntentActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/card/200"))).setup().get()
        while (activity !is MainActivity) activity = CardScreen.follow(activity)
        StandIn.awaitTrue("the home section") { MainScreen.section(activity) is OverviewFragment }
        var next: Intent? = null
        StandIn.awaitTrue("the card screen") { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(CardDetailsActivity::class.java.name, next!!.component!!.className)
        assertEquals(200L, next!!.getLongExtra("cardId", 0))
    }
}
