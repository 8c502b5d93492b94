/*
 * Full-screen host for `CardDetailsFragment`. The `createIntent` overloads describe a card either
 * by id or as a parcelled `Card` with its `Board`. `handleIntent`, called from `onCreate` and
 * `onNewIntent`, picks the matching fragment factory, swaps the fragment into `main_content` and
 * tracks a `CARD_OPENED` event. Back presses go first to the handler the fragment registers
 * through `registerBackHandler`. Both `close` and a normal back press play the same exit animation
 * pair.
 */
package com.telrirex.octopi.ui.cards

import analytics.AnalyticsEvent
import analytics.EventSource
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import app.details.BaseActivity
import app.details.BaseDetailsFragment.CloseCallback
import app.details.BaseDetailsFragment.Tab
import navigation.BackPressHandler
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.ui.cards.CardDetailsFragment.CardCallback
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.main.OpenLocationHolder

class CardDetailsActivity : BaseActivity(), CardCallback, CloseCallback{
    companion object {
        /**
         * Lets Java callers omit `activeTab`, which then defaults to `DETAILS`.
         */
        @JvmOverloads
        fun createIntent(
            cardId: Long,
            trackFrom: EventSource?,
            activeTab: Tab = Tab.DETAILS
        ): Intent {
            return Intent(PPApplication.getApp(), CardDetailsActivity::class.java).also{
                it.putExtra("cardId", cardId)
                // With only a card id, the "hideGotoBoard" extra is always true.
                it.putExtra("hideGotoBoard", true)
                it.putExtra("trackFrom", trackFrom)
                it.putExtra("activeTab", activeTab)
            }
        }

        /**
         * The card variant always opens on the `DETAILS` tab. The Boolean is stored under
         * "hideGotoBoard", which `handleIntent` reads back as `showGotoBoardMenuItem`.
         */
        fun createIntent(
            card: Card?,
            board: Board?,
            showGotoBoardMenuItem: Boolean,
            trackFrom: EventSource?
        ): Intent {
            return Intent(PPApplication.getApp(), CardDetailsActivity::class.java).also{
                it.putExtra("card", card)
                it.putExtra("board", board)
                it.putExtra("hideGotoBoard", showGotoBoardMenuItem)
                it.putExtra("trackFrom", trackFrom)
                it.putExtra("activeTab", Tab.DETAILS)
            }
        }

        @JvmOverloads
        fun createIntent(card: Card?, board: Board?, trackFrom: EventSource?): Intent {
            // Passes true for the go-to-board flag.
            return createIntent(card, board, true, trackFrom)
        }
    }
    private var backPressHandler: BackPressHandler? = null

    private fun handleIntent(intent: Intent, savedInstanceState: Bundle?) {
        // None of the `createIntent` overloads shown put "labelColor", so their intents fall back
        // to light blue.
        val labelColor = intent.getIntExtra("labelColor", PPApplication.getAppColor(R.color.light_blue))
        // After recreation the fragment manager restores the existing fragment, so returning here
        // avoids adding a second one and tracking the open again.
        if (savedInstanceState != null) {
            return
        }
        val cardId = intent.getLongExtra("cardId", -1)
        val card = intent.getParcelableExtra<Card>("card")
        // -1 marks a missing id. At least one of the id or the parcelled card is required, or the
        // activity closes.
        if (card == null && cardId == -1L) {
            finish()
            return
        }


        val board = intent.getParcelableExtra<Board>("board")
        val showGotoBoardMenuItem = intent.getBooleanExtra("hideGotoBoard", false)
        val activeTab = intent.getSerializableExtra("activeTab") as Tab

        // A parcelled card takes precedence. For example, `createIntent(42L, source)` carries no
        // card, so the id-based factory receives 42 and the requested tab. The card-based factory
        // gets no label color or tab.
        val fragment =
            if (card == null)
                CardDetailsFragment.newInstance(cardId, labelColor, showGotoBoardMenuItem, activeTab)
            else
                    CardDetailsFragment.newInstanceWithCard(card, board, showGotoBoardMenuItem)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, fragment)
            .commit()
        // Runs on every intent that reaches this point, including new intents delivered to a
        // running activity.
        trackCardOpened(intent.getSerializableExtra("trackFrom") as EventSource?)
    }

    private fun trackCardOpened(from : EventSource?) {
        val builder = AnalyticsEvent.CARD_OPENED.newEvent()

        if (from != null) {
            // The source is optional, and the event is tracked without one when it is null.
            builder.withSource(from)
        }
        builder.track()
    }

    override fun registerBackHandler(listener: BackPressHandler) {
        // Only one handler is kept, so the last registration replaces any earlier one.
        backPressHandler = listener
    }

    override fun onGoToBoard(boardId: Long, projectId: Long, projectName: String?) {
        MainActivity.launchWithLocation(OpenLocationHolder.forBoard(boardId, projectId, EventSource.CARD_DETAILS))
    }

    override fun close() {
        finishAfterTransition()
        // Replaces the default exit animation with the card-details pair.
        overridePendingTransition(R.anim.go_back_from_card_details_m, R.anim.go_back_from_card_details_o)
    }

    public override fun onBackPressed() {
        backPressHandler?.let {
            // A handler that returns true consumes the press, so the activity stays open and no
            // animation plays.
            if (it.handleBackPress()) return
        }

        super.onBackPressed()
        overridePendingTransition(R.anim.go_back_from_card_details_m, R.anim.go_back_from_card_details_o)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, hence before `super.onCreate`
        // and `setContentView`.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(PPApplication.getAppColor(R.color.white)))
        
        setContentView(R.layout.activity_card_details)
        // The saved state decides whether `handleIntent` builds a new fragment.
        handleIntent(intent, savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passing null forces a fresh fragment for the new card, even if this activity was itself
        // restored from saved state.
        this.handleIntent(intent, null)
    }
}
