package com.telrirex.octopi.ui.workspaces.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.details.BaseActivity

/**
 * Hosts the editor of a workspace's status and KPI reports.
 */
class WorkspaceStatusEditActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, WorkspaceStatusEditFragment.newInstance(intent.getLongExtra("projectId", 0L)))
                .commit()
        }
    }

    companion object {
        fun launch(activity: Activity, projectId: Long) {
            activity.startActivity(Intent(activity, WorkspaceStatusEditActivity::class.java).putExtra("projectId", projectId))
        }
    }
}
