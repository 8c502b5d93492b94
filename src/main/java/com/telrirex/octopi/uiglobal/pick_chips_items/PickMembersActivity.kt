/*
 * Lets the user pick members or groups for an artifact by hosting a PickMembersFragment and
 * returning its selection. createIntent packs the options into extras; onCreate unpacks them and
 * adds the fragment only on first creation. The toolbar's close icon and its save action both
 * finish with RESULT_OK and put the fragment's current selection under "resultMembers".
 */
package com.telrirex.octopi.uiglobal.pick_chips_items

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.details.BaseActivity
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import app.support.ViewUtils

class PickMembersActivity : BaseActivity() {
    companion object {
        /**
         * Each key written here must match the one read in onCreate and setupToolbar. All keys are
         * always written, so the fallback values in onCreate only apply to intents built some
         * other way.
         */
        fun createIntent(title: String,
                         artifactType: AccessibleGroupOrUser.ArtifactType,
                         artifactId: String,
                         addedMembers: ArrayList<Parcelable>,
                         includeMe: Boolean = true,
                         includeGroups: Boolean = false,
                         includeTeams: Boolean = false,
                         allowEmails: Boolean = false,
                         excludeMemberIds: LongArray = longArrayOf(),
                         singlePick: Boolean = false): Intent {
            val intent = Intent(PPApplication.getApp(), PickMembersActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("artifactType", artifactType)
            intent.putExtra("artifactId", artifactId)
            intent.putParcelableArrayListExtra("addedMembers", addedMembers)
            intent.putExtra("includeMe", includeMe)
            intent.putExtra("includeGroups", includeGroups)
            intent.putExtra("includeTeams", includeTeams)
            intent.putExtra("allowEmails", allowEmails)
            intent.putExtra("excludeMemberIds", excludeMemberIds)
            intent.putExtra("singlePick", singlePick)
            return intent
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_save)
        toolbar.setNavigationIcon(ViewUtils.getTintedDrawable(R.drawable.ic_close_24, getColor(R.color.salmon_pink)))
        toolbar.title = intent.getStringExtra("title")
        // Shared by the close icon and the save action, so closing also keeps the selection. If no
        // fragment is in the container, the result has no "resultMembers" extra. The result is set
        // before onBackPressed so it is in place when the activity finishes. Returning true marks
        // a menu click as handled.
        val closeBlock = {
            val args = Intent()
            supportFragmentManager.findFragmentById(R.id.pick_members_fragment_container)?.let { fragment ->
                args.putParcelableArrayListExtra("resultMembers", (fragment as PickMembersFragment).getSelectedItems())
            }
            setResult(Activity.RESULT_OK, args)
            ViewUtils.hideKeyboard(this)
            onBackPressed()
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim_long)
            true
        }
        toolbar.setNavigationOnClickListener { closeBlock() }
        // Menu items other than save return false, leaving them unhandled.
        toolbar.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener if (item.itemId == R.id.action_save) closeBlock() else false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_members)
        setupToolbar()
        // After recreation the fragment manager restores the existing fragment and its selection,
        // so building a new one here would replace it.
        if (savedInstanceState != null) return
        // The "artifactType" extra is required: the cast fails if it is missing. Other extras fall
        // back to empty values or to true/false defaults when absent.
        val fragment = PickMembersFragment.Factory.newInstanceWithDefaults(
            artifactType = intent.getSerializableExtra("artifactType") as AccessibleGroupOrUser.ArtifactType,
            artifactId = intent.getStringExtra("artifactId") ?: "",
            addedMembers = intent.getParcelableArrayListExtra<Parcelable>("addedMembers") ?: ArrayList(),
            includeMe = intent.getBooleanExtra("includeMe", true),
            includeGroups = intent.getBooleanExtra("includeGroups", true),
            includeTeams = intent.getBooleanExtra("includeTeams", true),
            allowEmails = intent.getBooleanExtra("allowEmails", true),
            excludeMemberIds = intent.getLongArrayExtra("excludeMemberIds") ?: LongArray(0),
            true,
            singlePick = intent.getBooleanExtra("singlePick", false)
        )
        // replace swaps out anything already in the container, so the container never holds more
        // than one picker fragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.pick_members_fragment_container, fragment as Fragment)
            .commit()
    }
}
