/*
 * Hosts a PrivateAssignmentFragment in its container, chosen from the intent. With a full
 * assignment the fragment shows it directly; with only an id, the fragment loads it by id. Both
 * closing by back and closing through close() use the same slide transition.
 */
package com.telrirex.octopi.ui.overview.private_assignment

import navigation.BackPressHandler
import android.content.Intent
import android.os.Bundle
import app.details.BaseActivity
import app.details.BaseDetailsFragment
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.PrivateAssignment
import util.NullSafe

class PrivateAssignmentActivity : BaseActivity(), BaseDetailsFragment.CloseCallback {

    companion object {

        /**
         * Only the id is put, so onCreate takes the load-by-id branch.
         */
        fun createIntentForId(assignmentId: Long): Intent {
            return Intent(PPApplication.getApp(), PrivateAssignmentActivity::class.java).also {
                it.putExtra("privateAssignmentId", assignmentId)
            }
        }

        /**
         * Puts both the parcel and its id, so the fragment can show the assignment at once and
         * still knows which id to fetch.
         */
        fun createIntentForAssignment(privateAssignment: PrivateAssignment): Intent {
            return Intent(PPApplication.getApp(), PrivateAssignmentActivity::class.java).also {
                it.putExtra("privateAssignment", privateAssignment)
                it.putExtra("privateAssignmentId", privateAssignment.id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_assignment)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it would throw that one away.
        if (savedInstanceState == null) {
            val privateAssignment = intent.getParcelableExtra<PrivateAssignment?>("privateAssignment")
            // Falls back to 0 when the intent has no id.
            val privateAssignmentId = intent.getLongExtra("privateAssignmentId", 0)
            // Show the passed assignment if there is one, otherwise load it by id
            NullSafe.ifNotNullElse(privateAssignment, {
                supportFragmentManager.beginTransaction().replace(R.id.container, PrivateAssignmentFragment.newInstanceForAssignment(it)).commit()
            }, {
                supportFragmentManager.beginTransaction().replace(R.id.container, PrivateAssignmentFragment.newInstanceForId(privateAssignmentId)).commit()
            })
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super.onBackPressed so the slide animation replaces the default one for the
        // transition super just started.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun close() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Back presses are left to onBackPressed above, so handlers are not kept.
     */
    override fun registerBackHandler(listener: BackPressHandler) {
        // no-op
    }
}
