/*
 * Bottom sheet that lets the user pick an issue's type. show packs the issue and candidate types
 * into the fragment arguments. onCreate reads them back before the base list calls getItems,
 * isHighlighted and bindItem. A click reloads the issue on the IO dispatcher, stores the new type
 * with the assignee cleared, and queues an upload. A row with id -1 stands for "no type".
 */
package com.telrirex.octopi.ui.issues.details

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import analytics.EventType

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.IssueType
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.issues.UpdateIssue
import com.telrirex.octopi.uiglobal.BottomSheetListFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IssueTypeBottomSheet : BottomSheetListFragment<IssueType>() {

    companion object {
        /**
         * The list is copied into an ArrayList because putParcelableArrayList only accepts that
         * type.
         */
        fun show(issue: Issue, issueTypes: List<IssueType>, fragmentManager: FragmentManager) {
            val fragment = IssueTypeBottomSheet()
            fragment.arguments = Bundle().apply {
                putParcelable("issue", issue)
                putParcelableArrayList("issueTypes", ArrayList(issueTypes))
            }
            fragment.show(fragmentManager, IssueTypeBottomSheet::class.java.simpleName)
        }
    }

    private lateinit var issue: Issue
    private lateinit var issueTypes: ArrayList<IssueType>

    override fun getItems(): List<IssueType> {
        // Adds the -1 row to the issueTypes field itself, as the first entry. It is only added
        // when the issue currently has a type, so there is something to clear.
        return issueTypes.apply {
            if (issue.type != null) {
                // Entry with id -1 lets the user clear the current type
                add(0, IssueType(-1L, -1L, -1, getString(R.string.generic_no_selection)))
            }
        }
    }

    override fun isHighlighted(item: IssueType) = item == issue.type

    override fun bindItem(item: IssueType, holder: BottomSheetListAdapter.BottomSheetViewHolder) {
        holder.name.apply {
            text = item.title
            // The -1 row is drawn grey and real types black, e.g. "no selection" above "Bug".
            setTextColor(PPApplication.getAppColor(if (item.id == -1L)
                R.color.grey_text_color else R.color.black_text_color))
        }
    }

    override fun onItemClicked(item: IssueType) {
        // This scope is not tied to the fragment, so the write keeps running after dismiss below.
        CoroutineScope(Dispatchers.IO).launch {
            val issueDao = AppDatabase.get().issueDao()
            // Re-reads the issue by id instead of using the argument copy, so fields stored since
            // show are kept; if the issue is gone, nothing is written.
            val dbIssue = issueDao.get(issue.id)
            if (dbIssue != null) {
                dbIssue.type = if (item.id == -1L) null else item
                // Any type change, including clearing it, also removes the assignee.
                dbIssue.assignee = null
                // The upload is queued before trackUpdated is called on the issue.
                SyncManager.getInstance().addUpload(UpdateIssue(dbIssue))
                dbIssue.trackUpdated(EventType.TYPE)
            }
        }
        // Dismissed on the main thread, even when the issue is no longer in the database.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! calls throw if the fragment was created without the arguments set by show.
        issue = requireArguments().getParcelable("issue")!!
        issueTypes = requireArguments().getParcelableArrayList("issueTypes")!!
    }
}
