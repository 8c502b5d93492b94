/*
 * Hosts the issue details fragment full screen and finishes when that fragment asks to close. The
 * companion builds intents that carry either a whole Issue or an issue id with a start tab.
 * onCreate() turns those extras into an IssueDetailsFragment on first creation only. A fragment
 * can register a BackPressHandler, which gets the first chance to consume the back button.
 */
package com.telrirex.octopi.ui.issues.details

import android.content.Intent
import android.os.Bundle
import navigation.BackPressHandler
import app.details.BaseActivity
import app.details.BaseDetailsFragment
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Issue

class IssueDetailActivity : BaseActivity(), BaseDetailsFragment.CloseCallback {
    // region Companion object class
    companion object IntentFactory {
        // region Public Methods
        fun intentForIssueId(issueId: Long): Intent = intentForIssueTab(issueId, BaseDetailsFragment.Tab.DETAILS)

        /**
         * Every factory puts "activeTab", which onCreate() casts without a null check.
         */
        fun intentForIssueTab(issueId: Long, activeTab: BaseDetailsFragment.Tab): Intent =
            Intent(PPApplication.getApp(), IssueDetailActivity::class.java).apply {
                putExtra("issueId", issueId)
                putExtra("activeTab", activeTab)
            }

        /**
         * Carries no "issueId", so onCreate() reads the default 0, but the issue branch is taken
         * and the id is not used.
         */
        fun intentForIssue(issue: Issue): Intent =
            Intent(PPApplication.getApp(), IssueDetailActivity::class.java).apply {
                putExtra("issue", issue)
                putExtra("activeTab", BaseDetailsFragment.Tab.DETAILS)
            }
        // endregion Public Methods
    }
    // endregion Companion object class

    // region Fields
    private var backPressHandler: BackPressHandler? = null
    // endregion Fields

    // region Public Methods
    override fun registerBackHandler(listener: BackPressHandler) {
        // Only one handler is held; a later registration replaces the earlier one.
        this.backPressHandler = listener
    }
    // endregion Public Methods

    // region BaseDetailsFragment.CloseCallback functions
    override fun close() {
        finish()
    }
    // endregion BaseDetailsFragment.CloseCallback functions

    // region Functions
    override fun onBackPressed() {
        val handler: BackPressHandler? = backPressHandler
        // A handler returning true consumes the press, so the activity stays open and no
        // transition runs.
        if (handler != null && handler.handleBackPress()) {
            return
        }
        super.onBackPressed()
        // The custom transition is applied only when the default back handling actually ran.
        overridePendingTransition(R.anim.activity_change_in, R.anim.activity_change_out)
    }
    // endregion Functions

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_comment_details)
        // On recreation the fragment manager restores the existing fragment, so adding a new one
        // here is skipped.
        if (savedInstanceState == null) {
            val issue: Issue? = intent.getParcelableExtra("issue")
            val issueId = intent.getLongExtra("issueId", 0)
            val tab = intent.getSerializableExtra("activeTab") as BaseDetailsFragment.Tab
            val fragment: IssueDetailsFragment =
                if (issue != null) IssueDetailsFragment.newInstanceForIssue(issue) else IssueDetailsFragment.newInstanceForId(issueId, tab)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fullscreen_fragment_container, fragment)
                .commit()
        }
    }
    // endregion Lifecycle
}
