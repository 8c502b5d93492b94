/*
 * Hosts OverdueCardsFragment for one project. start logs an analytics event, then launches the
 * activity with the project id and a slide-in transition. onCreate places the fragment in the
 * container.
 */
package com.telrirex.octopi.ui.workspaces.details.overdue_cards

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.details.BaseActivity
import analytics.AnalyticsEvent
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R

class WorkspaceOverdueCardsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // only added on first creation.
        if (savedInstanceState == null) {
            // A missing extra yields project id 0.
            val projectId = intent.getLongExtra(BUNDLE_PROJECT_ID, 0L)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, OverdueCardsFragment.newInstance(projectId))
                    .commit()
        }
    }

    companion object {
        private const val BUNDLE_PROJECT_ID = "projectId"

        fun start(fromActivity: FragmentActivity, projectId: Long) {
            AnalyticsEvent.WORKSPACE_OVERDUE_CARDS_OPENED.track()
            val intent = Intent(PPApplication.getApp(), WorkspaceOverdueCardsActivity::class.java).apply {
                putExtra(BUNDLE_PROJECT_ID, projectId)
            }

            fromActivity.startActivity(intent)
            // This is called right after startActivity, so the transition applies to this launch.
            fromActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        }
    }

}
