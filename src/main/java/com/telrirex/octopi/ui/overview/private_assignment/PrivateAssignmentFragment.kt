/*
 * Shows the details screen of one private assignment: a header with its title and a done toggle,
 * one details tab, and menu actions to convert it to a card or delete it. The assignment starts
 * from saved state or the arguments. A view model observed by id then replaces the local copy
 * whenever it emits a non-null value and redraws the header, and its first emission also starts a
 * fetch. Title and done edits go out as uploads through SyncManager. The convert and delete
 * dialogs call back here, and both close the screen through closeCallback.
 */
package com.telrirex.octopi.ui.overview.private_assignment

import analytics.AnalyticsEvent
import analytics.EventSource
import analytics.EventType
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.details.AbstractDetailsTab
import app.details.BaseDetailsFragment
import app.support.ViewUtils
import app.sync.fetch.PrivateAssignmentFetch
import app.ui.binding.PrivateHeaderSegmentBinding
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.PrivateAssignment
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.UpdatePrivateAssignment
import com.telrirex.octopi.sync.uploads.UpdatePrivateAssignmentDone
import com.telrirex.octopi.utils.extensions.viewBinding
import utils.ResourceUtils
import viewmodel.PrivateAssignmentViewModel
import viewmodel.PrivateAssignmentViewModelFactory

class PrivateAssignmentFragment : BaseDetailsFragment(), DeleteAssignmentDialog.DeleteCallback, ConvertToCardDialogFragment.Callback {

    companion object {

        fun newInstanceForId(assignmentId: Long): PrivateAssignmentFragment {
            val fragment = PrivateAssignmentFragment()
            val bundle = Bundle()
            bundle.putLong("privateAssignmentId", assignmentId)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceForAssignment(assignment: PrivateAssignment): PrivateAssignmentFragment {
            val fragment = PrivateAssignmentFragment()
            val bundle = Bundle()
            bundle.putParcelable("privateAssignment", assignment)
            bundle.putLong("privateAssignmentId", assignment.id)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 0 when the arguments hold no id. It is the key for the view model, the fetch, the details
     * tab and the fetch filter.
     */
    private var assignmentId: Long = 0
    /**
     * The copy the header shows; null until the arguments, saved state or the view model supply
     * one, and each user action checks it first.
     */
    private var assignment: PrivateAssignment? = null
    private var headerBinding: PrivateHeaderSegmentBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        assignmentId = requireArguments().getLong("privateAssignmentId", 0)
        // Saved state wins over the arguments because onSaveInstanceState stores the latest copy,
        // which may carry a title edited since the fragment was created.
        assignment = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<PrivateAssignment?>("privateAssignment")
        } else {
            requireArguments().getParcelable<PrivateAssignment?>("privateAssignment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarTitleRight.setOnClickListener(this::onDoneClicked)

        // The factory takes assignmentId, and the provider scoped to this fragment gives back the
        // same model when the view is rebuilt.
        val viewModel = ViewModelProvider(this, PrivateAssignmentViewModelFactory(assignmentId)).get(PrivateAssignmentViewModel::class.java)
        // Tied to viewLifecycleOwner, so the observer goes away with the view and is added again
        // in the next onViewCreated.
        viewModel.observe(viewLifecycleOwner, object : Observer<PrivateAssignment?> {
            override fun onChanged(privateAssignment: PrivateAssignment?) {
                // A null value leaves the current copy and the header as they are.
                if (privateAssignment != null) {
                    assignment = privateAssignment
                    showHeaderAndContent()
                }

                // Fetches only on the first emission, so the refresh is requested once, after the
                // first local value, rather than on every later emission.
                if (isFirstLaunch) {
                    isFirstLaunch = false
                    reloadData()
                }
            }
        })
    }

    override fun setupContent() {
        toolbar.inflateMenu(R.menu.card_detail)
        toolbar.setOnMenuItemClickListener(object : BaseDetailsFragment.MenuItemListener(this) {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                var result = super.onMenuItemClick(item)
                // The base listener gets the first chance; convert is handled only when the base
                // did not consume the item and the screen is not locked.
                if (!result && !isLocked) {
                    if (item.itemId == R.id.convert) {
                        // Passes this fragment as the callback, so onCardCreated below runs after
                        // a successful conversion.
                        ConvertToCardDialogFragment.newInstance(this@PrivateAssignmentFragment, assignment).showDialog(parentFragmentManager)
                        result = true
                    }
                }
                return result
            }
        })
    }

    private fun onDoneClicked(v: View?) {
        if (assignment != null) {
            // Uploads the inverted flag, for example done true sends false. The local copy is not
            // changed here, so the button only changes when the view model emits the new value.
            SyncManager.getInstance().upload(UpdatePrivateAssignmentDone.newInstance(assignment!!.id, !assignment!!.isDone))
            AnalyticsEvent.PRIVATE_TASK_UPDATED.withType(EventType.PRIVATE_TASK_DONE).withSource(EventSource.DONE_PRIVATE_TASK_DETAILS).log()
        }
    }

    /**
     * Never locked, so the lock check in setupContent never blocks the convert item.
     */
    override val isLocked: Boolean
        get() = false

    override fun getTitleEditText(): EditText {
        return headerBinding.segment.title
    }

    override fun onTitleChanged(title: String) {
        if (assignment == null) return
        // An empty or unchanged title puts the stored title back in the header instead of
        // uploading anything.
        if (TextUtils.isEmpty(title) || ViewUtils.isSameText(assignment!!.title, title)) {
            headerBinding.segment.setTitle(assignment!!.title)
        } else {
            // The property carries both the old and the new title.
            val propertyChange = UpdatePrivateAssignment.Property(UpdatePrivateAssignment.PropertyType.TITLE,
                    assignment!!.title, title)

            SyncManager.getInstance().upload(UpdatePrivateAssignment.newInstance(assignment!!, propertyChange))
            // The local copy is updated after the upload is queued, so repeating the same edit is
            // caught by the same-text check above.
            assignment!!.title = title

            AnalyticsEvent.PRIVATE_TASK_UPDATED.withType(EventType.PRIVATE_TASK_TITLE).withSource(EventSource.PRIVATE_TASK_DETAILS).log()
        }
    }

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): View {
        // Kept for getTitleEditText and showHeaderAndContent, which both read
        // headerBinding.segment.
        headerBinding = PrivateHeaderSegmentBinding.inflate(inflater!!, parent, attachToParent)
        return headerBinding.root
    }

    override val tabCount: Int
        get() = 1

    override fun createDetailsFragment(): AbstractDetailsTab {
        // Uses the copy already held; otherwise the tab gets only the id and loads it itself.
        return assignment?.let { PrivateAssignmentDetailsFragment.createFor(it) }
                ?: PrivateAssignmentDetailsFragment.createForId(assignmentId)
    }

    override fun createCommentsFragment(): AbstractDetailsTab {
        TODO()
    }

    override fun createCommentUpload(projectId: Long, text: String, encodedText: String): SyncUpload {
        TODO()
    }

    override fun reloadData() {
        val fetch = PrivateAssignmentFetch(assignmentId)
        // Runs as a background sync unless the user started it with pull-to-refresh.
        fetch.setIsBackgroundSync(!swipeRefreshLayout.isRefreshing())
        SyncManager.getInstance().fetch(fetch)
    }

    override fun onMenuActionSelected() {
        if (isAdded) {
            // parentFragmentManager throws when the fragment is not attached, hence the isAdded
            // check.
            DeleteAssignmentDialog.newInstance(this, assignment).show(parentFragmentManager, "dialog")
        }
    }

    override fun onAssignmentDeleted(deletedAssignmentId: Long) {
        // With no closeCallback set, the safe call does nothing and the screen stays open.
        closeCallback?.close()
    }

    override fun showHeaderAndContent() {
        super.showHeaderAndContent()

        // Without an assignment, only the base header and content are shown.
        val privateAssignment = assignment ?: return

        // Done uses n3 and open uses colorSecondary; the same colour tints both the check icon and
        // the type image.
        val color = ResourceUtils.getColor(if (privateAssignment.isDone) R.color.n3 else R.color.colorSecondary)

        TextViewCompat.setCompoundDrawableTintList(toolbarTitleRight, ColorStateList.valueOf(color))
        toolbarTitleRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_white_24dp, 0)
        // The label offers the opposite of the current state.
        toolbarTitleRight.text = ResourceUtils.getString(if (privateAssignment.isDone) R.string.privateAssignments_markAsUndone else R.string.privateAssignments_markAsDone)
        headerBinding.segment.setTypeImageBackgroundTint(color)
        inlineEditToolbar.updateTitle(headerBinding.segment.title, privateAssignment.title)
    }

    override fun onFetchDone(syncFetch: SyncFetch) {
        // Fetches of other types or for other assignment ids are ignored.
        if (syncFetch is PrivateAssignmentFetch && syncFetch.id == assignmentId) {
            checkFetchDetails(syncFetch) {
                // Hands checkFetchDetails an action that deletes the local row for this id, to run
                // when that method chooses.
                AppDatabase.get().privateAssignmentDao().deleteAssignment(assignmentId)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current copy, including title edits, for onCreate to restore.
        outState.putParcelable("privateAssignment", assignment)
    }

    override fun onCardCreated(card: Card?) {
        val i = Intent()
        i.putExtra("card", card)
        // Returns the created card to the starting activity under "card" with result code 2, then
        // closes.
        activity?.setResult(2, i)
        closeCallback?.close()
    }
}
