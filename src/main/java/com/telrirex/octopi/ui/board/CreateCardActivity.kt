/*
 * Hosts a card-creation fragment. Two factories build the launch intents: a board-based one
 * carrying the board, column, swimlane info and dates, and a team-based one carrying the
 * auto-select flag and a team id. onCreate colours the window, wires the optional close view to
 * back navigation, and picks the CreateCardFragment factory based on whether a "board" extra is
 * present. Going back hides the keyboard and finishes the transition after a short delay.
 */
package com.telrirex.octopi.ui.board

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import app.details.BaseActivity
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.ui.board.boardview.views.CanvasSwimlane
import app.support.ViewUtils
import org.joda.time.DateTime
import utils.ActivityUtils
import utils.ResourceUtils

class CreateCardActivity : BaseActivity() {
    companion object {
        fun createIntent(board: Board?, column: BoardColumn?, swimlane: CanvasSwimlane?, startDate: DateTime?, dueDate: DateTime?): Intent {
            return Intent(PPApplication.getApp(), CreateCardActivity::class.java).apply {
                putExtra("board", board)
                putExtra("column", column)
                // Only the swimlane's content info is sent; it is null when either the swimlane or
                // its content is null.
                putExtra("swimlaneInfo", swimlane?.content?.info)
                putExtra("startDate", startDate)
                putExtra("dueDate", dueDate)
            }
        }

        fun createTeamIntent(autoSelectBoard: Boolean, teamId: Long?): Intent {
            return Intent(PPApplication.getApp(), CreateCardActivity::class.java).apply {
                putExtra("autoSelectBoard", autoSelectBoard)
                putExtra("teamId", teamId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ResourceUtils.getColor(R.color.white)
        window.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(R.color.theme_color_primary)))

        setContentView(R.layout.create_card_activity)
        val close = findViewById<View>(R.id.close)
        if (close != null) {
            close.background = null
            close.setOnClickListener { onBackPressed() }
        }
        // The fragment is only added on first creation; after recreation the fragment manager
        // restores the existing one, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            // Defaults to true when absent, which is always the case for intents from
            // createIntent.
            val autoSelectBoard = intent.getBooleanExtra("autoSelectBoard", true)
            // createIntent always puts the "board" key, even when the board is null, so such an
            // intent still takes this branch.
            if (intent.hasExtra("board")) {
                val board = intent.getParcelableExtra<Board>("board")
                val column = intent.getParcelableExtra<BoardColumn>("column")
                val swimlanes = intent.getParcelableExtra<CanvasSwimlane.Info>("swimlaneInfo")
                val startDate = intent.getSerializableExtra("startDate") as? DateTime
                val dueDate = intent.getSerializableExtra("dueDate") as? DateTime
                supportFragmentManager.beginTransaction().replace(R.id.fragment, CreateCardFragment.newInstance(board, column, swimlanes, startDate, dueDate, autoSelectBoard)).commit()
            }
            else {
                // A missing or null teamId reads as 0.
                val teamId = intent.getLongExtra("teamId",0)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment, CreateCardFragment.newTeamInstance(autoSelectBoard, teamId)).commit()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ViewUtils.hideKeyboard(this)
        // The post on the decor view runs finishTransition 50 ms after the back handling and the
        // keyboard hiding.
        window.decorView.postDelayed({
            ActivityUtils.finishTransition(this)
        }, 50L)
    }
}
