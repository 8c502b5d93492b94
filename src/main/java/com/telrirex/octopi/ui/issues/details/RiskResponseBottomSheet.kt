/*
 * Bottom sheet for choosing an issue's risk response. show stores the issue in the fragment
 * arguments, and onCreate reads it back. The base list shows five fixed responses and highlights
 * the current one. A click reloads the issue by id on the IO dispatcher, sets the response and
 * queues an UpdateIssue upload; no trackUpdated call is made here.
 */
package com.telrirex.octopi.ui.issues.details

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.issues.UpdateIssue
import com.telrirex.octopi.uiglobal.BottomSheetListFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RiskResponseBottomSheet : BottomSheetListFragment<Issue.Response>() {

    companion object {
        fun show(issue: Issue, fragmentManager: FragmentManager) {
            val fragment = RiskResponseBottomSheet()
            fragment.arguments = Bundle().apply {
                putParcelable("issue", issue)
            }
            fragment.show(fragmentManager, RiskResponseBottomSheet::class.java.simpleName)
        }
    }

    private lateinit var issue: Issue

    /**
     * The order of these adds is the on-screen order, starting with NO_RESPONSE.
     */
    override fun getItems() = ArrayList<Issue.Response>().apply {
        add(Issue.Response.NO_RESPONSE)
        add(Issue.Response.ACCEPT)
        add(Issue.Response.TRANSFER)
        add(Issue.Response.AVOID)
        add(Issue.Response.MITIGATE)
    }

    override fun isHighlighted(item: Issue.Response) = item == issue.response

    override fun bindItem(item: Issue.Response, holder: BottomSheetListAdapter.BottomSheetViewHolder) {
        holder.name.text = item.title
    }

    override fun onItemClicked(item: Issue.Response) {
        // The coroutine's scope is not bound to the fragment, so the update can finish after the
        // sheet closes.
        CoroutineScope(Dispatchers.IO).launch {
            val issueDao = AppDatabase.get().issueDao()
            // Reloading by id means the stored record, not the argument copy, is what gets
            // changed; a missing issue queues nothing.
            issueDao.get(issue.id)?.let {
                it.response = item
                SyncManager.getInstance().addUpload(UpdateIssue(it))
            }
        }
        // Dismissed on the main thread, whether or not an upload gets queued.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // !! throws if the fragment was not created through show.
        issue = requireArguments().getParcelable("issue")!!
    }
}
