/*
 * Bottom sheet for changing an issue's status. show stores the issue in the fragment arguments,
 * and onCreate restores it. The base list shows four statuses in fixed order and highlights the
 * current one. A click reloads the issue by id on the IO dispatcher, sets the status, queues an
 * UpdateIssue upload and then calls trackUpdated with EventType.STATUS.
 */
package com.telrirex.octopi.ui.issues.details

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import analytics.EventType

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.issues.UpdateIssue
import com.telrirex.octopi.uiglobal.BottomSheetListFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StatusBottomSheet : BottomSheetListFragment<Issue.Status>() {

    companion object {
        fun show(issue: Issue, fragmentManager: FragmentManager) {
            val fragment = StatusBottomSheet()
            fragment.arguments = Bundle().apply {
                putParcelable("issue", issue)
            }
            fragment.show(fragmentManager, StatusBottomSheet::class.java.simpleName)
        }
    }

    private lateinit var issue: Issue

    /**
     * Display order follows these adds: NEW first, CLOSED last.
     */
    override fun getItems() = ArrayList<Issue.Status>().apply {
        add(Issue.Status.NEW)
        add(Issue.Status.INVESTIGATION)
        add(Issue.Status.IMPLEMENTATION)
        add(Issue.Status.CLOSED)
    }

    override fun isHighlighted(item: Issue.Status) = item == issue.status

    override fun bindItem(item: Issue.Status, holder: BottomSheetListAdapter.BottomSheetViewHolder) {
        holder.name.text = item.title
    }

    override fun onItemClicked(item: Issue.Status) {
        // The scope is not bound to the fragment, so this work can outlive the dismiss that
        // follows.
        CoroutineScope(Dispatchers.IO).launch {
            val issueDao = AppDatabase.get().issueDao()
            // Works on the stored issue rather than the argument copy; when no row matches the id,
            // neither the upload nor trackUpdated happens.
            issueDao.get(issue.id)?.let {
                it.status = item
                SyncManager.getInstance().addUpload(UpdateIssue(it))
                it.trackUpdated(EventType.STATUS)
            }
        }
        // Dismissed on the main thread, whether or not an upload gets queued.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // !! throws if the fragment was created without the argument set by show.
        issue = requireArguments().getParcelable("issue")!!
    }
}
