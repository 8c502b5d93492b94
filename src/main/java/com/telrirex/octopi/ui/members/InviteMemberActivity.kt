/*
 * Hosts the invite-member screen in a simple container layout whose main frame gets an
 * InviteMemberFragment for the current project.
 */
package com.telrirex.octopi.ui.members

import android.content.Intent
import android.os.Bundle
import app.details.BaseActivity
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import utils.ResourceUtils

class InviteMemberActivity : BaseActivity() {
    companion object {
        fun createIntent(): Intent = Intent(PPApplication.getApp(), InviteMemberActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_container)
        // The fragment is placed only on first creation, because after recreation the fragment
        // manager restores the one already in the frame.
        if (savedInstanceState == null) {
            // A current project with id 0 is treated as no project, so the fragment gets null.
            val activeProject = if (PPApplication.getCurrentProject().id != 0L) PPApplication.getCurrentProject() else null
            supportFragmentManager.beginTransaction().replace(R.id.activity_simple_container_main_frame, InviteMemberFragment.newInstance(activeProject)).commit()
        }
    }
}
