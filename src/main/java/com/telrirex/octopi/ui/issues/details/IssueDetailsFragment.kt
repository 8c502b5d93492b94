/*
 * Shows one issue or risk in the shared details screen. The arguments carry an id, an optional
 * already-loaded issue and the starting tab. onCreate restores the id and issue from those
 * arguments or from saved state. onViewCreated wires the header and observes IssueDetailsLoader,
 * whose data replaces the issue and project and rebinds the header. The first delivery triggers an
 * IssueFetch through SyncManager. Title, assignee and status edits go out as UpdateIssue uploads,
 * and deletion goes through DeleteIssueDialog. While no issue is loaded, the screen reports itself
 * as locked.
 */
package com.telrirex.octopi.ui.issues.details

import analytics.AnalyticsProperty
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.SimpleUser
import app.ui.binding.IssueHeaderSegmentBinding
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.sync.uploads.issues.UpdateIssue
import app.details.BaseDetailsFragment
import app.details.BaseDetailsFragment.Tab
import app.details.AbstractDetailsTab
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import com.telrirex.octopi.uiglobal.pick_chips_items.PickMembersActivity
import com.telrirex.octopi.uiglobal.views.details_pane.DetailsHeader
import com.telrirex.octopi.utils.extensions.viewBinding
import app.events.EventsFragment
import app.sync.fetch.IssueFetch
import utils.ResourceUtils

class IssueDetailsFragment : BaseDetailsFragment() {

    companion object {
        private const val KEY_ISSUE = "issue"
        private const val KEY_ISSUE_ID = "issueId"
        private const val KEY_ACTIVE_TAB = "activeTab"

        /**
         * Generic over the fragment type, so any fragment gets the same argument layout. A null
         * issue means only the id is known and the issue arrives later from the loader; the tab
         * defaults to DETAILS.
         */
        fun <T : Fragment> withArguments(fragment: T, issueId: Long, issue: Issue? = null, activeTab: Tab = Tab.DETAILS): T {
            val arguments = Bundle()

            arguments.putParcelable(KEY_ISSUE, issue)
            arguments.putLong(KEY_ISSUE_ID, issueId)
            arguments.putSerializable(KEY_ACTIVE_TAB, activeTab)

            fragment.apply {
                this.arguments = arguments
            }
            return fragment
        }

        fun newInstanceForIssue(issue: Issue): IssueDetailsFragment {
            return withArguments(IssueDetailsFragment(), issue.id, issue)
        }

        fun newInstanceForId(issueId: Long, activeTab: Tab): IssueDetailsFragment {
            return withArguments(IssueDetailsFragment(), issueId, null, activeTab)
        }
    }

    /**
     * Stays 0 until onCreate reads it from arguments or saved state; every fetch, view model key
     * and comment target uses it.
     */
    private var issueId: Long = 0
    /**
     * Null until supplied by arguments, saved state or the loader; header clicks, status, delete
     * and title edits do nothing while it is null.
     */
    private var issue: Issue? = null
    private var headerBinding: IssueHeaderSegmentBinding by viewBinding()

    override val isLocked: Boolean
        get() = issue == null

    /**
     * The comment is addressed by issueId and projectId, so it can be built before the issue has
     * loaded. In that case only the analytics call is skipped. The comment bar's current
     * attachments are included.
     */
    override fun createCommentUpload(projectId: Long, text: String, encodedText: String): SyncUpload {
        issue?.trackCommented()

        val commentTypeId = CommentTypeId.Issue(issueId, projectId)

        val attachments = commentBar.attachments

        return CreateComment.create(commentTypeId, text, encodedText, attachments)
    }

    /**
     * Saves the id and issue so onCreate can restore them without rereading the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_ISSUE, issue)
        outState.putLong(KEY_ISSUE_ID, issueId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // True only on a fresh creation; onDataChanged uses it to trigger a single fetch. A
        // recreated fragment therefore does not reload automatically.
        isFirstLaunch = savedInstanceState == null

        if (savedInstanceState == null) {
            // withArguments always stores a Tab, so this cast holds for fragments built by the
            // factory methods.
            currentTab = requireArguments().getSerializable(KEY_ACTIVE_TAB) as Tab
            issueId = requireArguments().getLong(KEY_ISSUE_ID)
            issue = requireArguments().getParcelable(KEY_ISSUE)
            // Opening is tracked here only when the issue was passed in. Otherwise it is tracked
            // when the loader first delivers it.
            issue?.trackOpened()
        } else {
            issueId = savedInstanceState.getLong(KEY_ISSUE_ID)
            issue = savedInstanceState.getParcelable(KEY_ISSUE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the avatar opens the assignee picker with the current assignee preselected.
        headerBinding.segment.avatarClickListener = object : DetailsHeader.AvatarClickListener {
            override fun onClick() {
                startAssigneePicker(issue?.assignee)
            }
        }

        setupContent()

        val viewModelProvider = ViewModelProvider(this, IssueDetailsLoaderFactory(issueId))
        // The loader is keyed by the issue id; null emissions are dropped by returning from the
        // observer.
        viewModelProvider.get(issueId.toString(), IssueDetailsLoader::class.java).observe(this) {
            onDataChanged(it ?: return@observe)
        }
    }

    /**
     * Runs on each loader emission. Updates project and issue, scopes atRefHelper to this issue
     * and rebinds the header.
     */
    private fun onDataChanged(data: IssueDetailsLoader.Data) {
        // The loaded issue no longer exists
        if (issue != null && data.issue == null) {
            closeCallback?.close()
            return
        }

        // Pairs with the tracking in onCreate, so an issue that was not passed in is still tracked
        // once when it first appears.
        if (issue == null && data.issue != null) {
            data.issue?.trackOpened()
        }
        project = data.project
        issue = data.issue
        issue?.let { issue ->
            atRefHelper.setArtifact(AccessibleGroupOrUser.ArtifactType.ISSUE2, issue.id.toString(), data.projectGroupsAndMembers)
            bindHeader(issue)
        }

        // On the first emission the spinner shows only when nothing is loaded yet. reloadData then
        // marks the fetch as background exactly when the spinner is off. For example, a cached
        // issue refreshes silently, while a missing one fetches in the foreground.
        if (isFirstLaunch) {
            isFirstLaunch = false
            swipeRefreshLayout.isRefreshing = issue == null
            reloadData()
        }
    }

    private fun bindHeader(issue: Issue) {
        // The header and content are shown before the project check, so they become visible even
        // when the fields below stay unbound.
        super.showHeaderAndContent()
        project ?: return

        val detailsHeader = headerBinding.segment
        // For project "Alpha" and localId 12 this gives "Alpha   ID 12".
        detailsHeader.setSubTitle(ResourceUtils.format("%s   ID %s", project!!.name, issue.localId))
        detailsHeader.setTypeImage(
            if (issue.kind == Issue.Kind.ISSUE) {
                R.drawable.ic_issue
            } else {
                R.drawable.ic_risk
            }
        )
        detailsHeader.setTypeImageTint(issue.color)
        detailsHeader.setAvatarUrl(issue.assignee?.avatarUrl)

        toolbarTitleRight.text = String.format("%s: %s", getString(R.string.status), issue.status.title)
        inlineEditToolbar.bind(detailsHeader.getTitle(), issue.name)
        applyTintColor(issue.color)
    }

    override fun reloadData() {
        val fetch = IssueFetch(issueId)
        // A fetch started by a visible pull-to-refresh is foreground; every other fetch is a
        // background sync.
        fetch.setIsBackgroundSync(!swipeRefreshLayout.isRefreshing)
        SyncManager.getInstance().fetch(fetch)
    }

    override fun onFetchDone(syncFetch: SyncFetch) {
        super.onFetchDone(syncFetch)

        if (syncFetch is IssueFetch) {
            // Passes checkFetchDetails a block that deletes the local issue row for this id;
            // checkFetchDetails decides whether it runs.
            checkFetchDetails(syncFetch) {
                AppDatabase.get().issueDao().delete(issueId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the member picker that carry data are handled.
        if (requestCode == BaseDetailsFragment.getPickMembersRequestCode() && data != null) {
            data.let { intent ->
                val items = intent.getParcelableArrayListExtra<PickChipsAdapterItems.BaseItem>("resultMembers") as List<PickChipsAdapterItems.BaseItem>
                issue?.let { localIssue ->
                    val assignee = items.firstOrNull()
                    localIssue.assignee = if (assignee is PickChipsAdapterItems.Member) {
                        SimpleUser(assignee.id, assignee.member.name, assignee.member.avatarUrl)
                    } else {
                        null
                    }
                    // Uploads the change and rebinds the header right away, without waiting for
                    // the loader to emit.
                    SyncManager.getInstance().upload(UpdateIssue(localIssue))
                    localIssue.trackUpdated(AnalyticsProperty.CARD_ASSIGNEE)
                    bindHeader(localIssue)
                }
            }
        }
    }

    private fun startAssigneePicker(currentAssignee: SimpleUser?) {
        // Closes any open inline editor before leaving for the picker.
        closeEditor()

        val items = ArrayList<PickChipsAdapterItems.BaseItem>().apply {
            currentAssignee?.let { add(PickChipsAdapterItems.Member(it)) }
        }

        val context = PPApplication.getApp()
        val intent = PickMembersActivity.createIntent(
            context.getString(R.string.card_assignee),
            AccessibleGroupOrUser.ArtifactType.ISSUE2,
            issueId.toString(),
            ArrayList<Parcelable>(items),
            singlePick = true
        )
        startActivityForResult(intent, BaseDetailsFragment.getPickMembersRequestCode())
    }

    override fun setupContent() {
        // The menu is cleared before inflating, so repeated setup does not duplicate items.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_issue_details)
        toolbar.setOnMenuItemClickListener(BaseDetailsFragment.MenuItemListener(this))
        toolbarTitleRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0)
        // The status label opens the status sheet only once an issue is loaded.
        toolbarTitleRight.setOnClickListener {
            issue?.let {
                closeEditor()
                StatusBottomSheet.show(it, parentFragmentManager)
            }
        }
    }

    override fun createDetailsFragment(): AbstractDetailsTab {
        // Prefers the loaded issue and falls back to building the tab from the id alone.
        val issueDetailsForIssue = issue?.let { IssueDetailsTabFragment.newInstance(it) }
        return issueDetailsForIssue ?: IssueDetailsTabFragment.newInstance(issueId)
    }

    override fun createCommentsFragment(): AbstractDetailsTab {
        return EventsFragment.newInstance(EventsFragment.EventsFragmentType.ISSUE2, issueId.toString())
    }

    override fun getTitleEditText(): EditText {
        return headerBinding.segment.getTitle()
    }

    override fun createHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): View {
        headerBinding = IssueHeaderSegmentBinding.inflate(inflater, parent, attachToParent)
        return headerBinding.root
    }

    /**
     * Delete is offered only for a loaded issue.
     */
    override fun onMenuActionSelected() {
        issue?.let {
            DeleteIssueDialog.create(it).showDeleteConfirmation(requireContext(), parentFragmentManager)
        }
    }

    override fun onTitleChanged(title: String) {
        issue?.let { localIssue ->
            if (!title.isBlank()) {
                localIssue.trackUpdated(AnalyticsProperty.CARD_TITLE)
                localIssue.name = title
                SyncManager.getInstance().upload(UpdateIssue(localIssue))
            } else {
                headerBinding.segment.setTitle(localIssue.name)
                inlineEditToolbar.find(headerBinding.segment.getTitle()).setOriginalText(localIssue.name)
            }
        }
    }
}
