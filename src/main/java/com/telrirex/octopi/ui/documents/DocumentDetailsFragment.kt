/*
 * Shows the detail screen for one document: header, toolbar menu, download and share actions, and
 * a comments tab. onCreate reads the documentId and an optional Document from the arguments or the
 * saved state. onViewCreated observes a DocumentDetailsLoader, and each emission goes to
 * bindState, which stores the document, project, DLP policy and follow state, then redraws the
 * header and menu through showHeaderAndContent. On a fresh creation, bindState calls reloadData
 * once, which queues a DocumentDetailSync; onFetchDone handles only that fetch and queues one
 * TouchDocument. User actions queue uploads on the shared SyncManager, and download and review are
 * checked against the DLP policy first.
 */
package com.telrirex.octopi.ui.documents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import analytics.EventTarget
import analytics.EventSource
import dialogs.MessageDialog
import app.events.EventsFragment
import app.sync.fetch.DocumentDetailSync
import app.sync.fetch.ProjectFetch
import utils.ResourceUtils
import app.support.ShareIntents
import app.support.ViewUtils
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.DlpPolicy
import com.telrirex.octopi.data.DlpPolicyRule
import com.telrirex.octopi.data.Document
import app.ui.binding.DocumentHeaderBinding
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.sync.uploads.SetFollowArtifact
import com.telrirex.octopi.sync.uploads.documents.PostDlpEvent
import com.telrirex.octopi.sync.uploads.documents.TouchDocument
import com.telrirex.octopi.sync.uploads.documents.UpdateDocumentTitle
import com.telrirex.octopi.ui.documents.review.CreateReviewActivity
import app.details.BaseDetailsFragment
import app.details.BaseDetailsFragment.Tab
import app.details.AbstractDetailsTab
import app.details.RoundedBackgroundSpan
import com.telrirex.octopi.utils.extensions.viewBinding as autoCleared
import folder.UploadFileDialog

open class DocumentDetailsFragment() : BaseDetailsFragment() {
    protected var headerBinding: DocumentHeaderBinding by autoCleared()
    /**
     * Stays 0 until onCreate reads it from the arguments, and only this class can change it.
     */
    protected var documentId = 0L
        private set
    /**
     * Set only when the fragment is created without saved state, and cleared by the first
     * successful matching fetch, so TouchDocument is queued at most once for that creation.
     */
    private var pendingTouch = false

    companion object Factory {

        /**
         * No Document is passed, so the header stays empty until the loader delivers one.
         */
        fun newInstanceFromId(documentId: Long, activeTab: Tab): DocumentDetailsFragment {
            return attachArguments(DocumentDetailsFragment(), documentId, null, activeTab)
        }

        fun newInstanceFromDocument(document: Document, activeTab: Tab): DocumentDetailsFragment {
            return attachArguments(DocumentDetailsFragment(), document.id, document, activeTab)
        }

        /**
         * The keys "documentId", "document" and "activeTab" must match those read in onCreate. The
         * method is generic so the same arguments can be attached to other Fragment types.
         */
        fun <T : Fragment> attachArguments(
            fragment: T,
            documentId: Long,
            document: Document? = null,
            activeTab: Tab = Tab.DETAILS
        ): T {
            fragment.arguments = Bundle().apply {
                putLong("documentId", documentId)
                putParcelable("document", document)
                putSerializable("activeTab", activeTab)
            }
            return fragment
        }
    }

    protected val document: Document? get() = _document

    /**
     * Filled from the arguments, from the saved state, or by bindState. It is the only state
     * written out in onSaveInstanceState.
     */
    private var _document: Document? = null
    /**
     * When this is null, allowsDownload and allowsShare both return true.
     */
    private var dlpPolicy: DlpPolicy? = null
    private var isFollowing = false

    /**
     * Data without a document is not stored, but it can still start the first-launch reload below.
     */
    private fun bindState(data: DocumentDetailsLoader.Data) {
        if (data.document != null) {
            _document = data.document
            project = data.project
            dlpPolicy = data.dlpPolicy
            isFollowing = data.isFollowing
            showHeaderAndContent()
            // Sorts names without regard to case, so "alpha", "Beta" and "charlie" keep that
            // order. The sorted list is written back into data before it is handed to atRefHelper.
            data.projectGroupsAndMembers = data.projectGroupsAndMembers.sortedWith { o1, o2 ->
                o1.name.compareTo(o2.name, ignoreCase = true)
            }
            atRefHelper.setAccessibleGroupsAndUsers(
                (AccessibleGroupOrUser.ArtifactType.ARCHIVEITEM),
                documentId.toString(),
                data.projectGroupsAndMembers
            )
            // Fetch the project if it isn't loaded yet
            if (project == null) {
                // data.document was checked for null above; this fetch runs only when the loader
                // supplied no project.
                SyncManager.getInstance().addFetch(ProjectFetch(data.document!!.projectId))
            }
        }
        // Runs even when the document is still null, so a fragment created only from an id still
        // starts its first fetch.
        if (isFirstLaunch) {
            isFirstLaunch = false
            reloadData()
        }
    }

    override fun getTitleEditText(): EditText = headerBinding.header.getTitle()

    private var attachMenuItem: MenuItem? = null
    private var reviewMenuItem: MenuItem? = null
    private var followMenuItem: MenuItem? = null

    /**
     * The menu items are kept so updateMenuItems can change them later. If they are not found, the
     * ?.let calls there skip them.
     */
    override fun setupContent() {
        toolbar.inflateMenu(R.menu.menu_document)
        toolbar.setOnMenuItemClickListener { item -> onMenuItemClicked(item) }
        reviewMenuItem = toolbar.menu.findItem(R.id.menu_send_to_review)
        attachMenuItem = toolbar.menu.findItem(R.id.menu_attach)
        followMenuItem = toolbar.menu.findItem(R.id.menu_follow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commentBar.setCameraAttachmentsDisabled(true)
        commentBar.setFileAttachmentsDisabled(true)

        toolbarTitleRight.setOnClickListener { onDownloadClicked(it) }

        // The factory is keyed by documentId. The observer is tied to the view's lifecycle, and
        // null emissions are ignored.
        val factory = DocumentDetailsLoaderFactory(documentId)
        ViewModelProvider(this, factory)
            .get(DocumentDetailsLoader::class.java)
            .observe(viewLifecycleOwner, {
                it?.let { data -> bindState(data) }
            })
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        // Returning false while the document or project is missing leaves the click unconsumed.
        val doc = document ?: return false
        val project = project ?: return false

        when (item.itemId) {
            R.id.menu_attach -> {
                @Suppress("DEPRECATION")
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent, 1)
                return true
            }

            R.id.menu_send_to_review -> {
                // Sending to review counts as sharing under the DLP policy, so a blocked share
                // shows the warning instead.
                if (allowsShare()) {
                    val context = activity
                    context?.startActivity(
                        CreateReviewActivity.createIntent(doc.projectId, doc)
                    )
                    activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.short_fade_out)
                } else {
                    showDlpWarning(doc, DlpPolicyRule.Event.ANY_SHARE)
                }

                return true
            }

            R.id.menu_follow -> {
                // Asks for the opposite of the current state. isFollowing itself is set only in
                // bindState, so the title and header change when the loader emits again.
                SyncManager.getInstance().addUpload(
                    SetFollowArtifact.create(doc, project, !isFollowing)
                )
                return true
            }

            R.id.menu_share -> {
                AnalyticsEvent.SHARE.withTarget(EventTarget.DOCUMENT).track()
                startActivity(ShareIntents.createDocumentShareIntent(doc))
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * A missing policy permits the action.
     */
    private fun allowsDownload() = dlpPolicy?.canDownload() ?: true
    private fun allowsShare() = dlpPolicy?.canShare() ?: true

    /**
     * Receives the clicked toolbar view, which is not used.
     */
    private fun onDownloadClicked(unused: View) {
        val document = this.document ?: return
        download(document)
    }

    private fun download(document: Document) {
        if (!allowsDownload()) {
            showDlpWarning(document, DlpPolicyRule.Event.ANY_DOWNLOAD)
            return
        }

        // Link documents are opened with a view intent, all others are downloaded and opened
        ViewUtils.hideKeyboard(activity)
        if (document.isUrl) {
            var url = document.url!!
            if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://$url"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            // Files that are not links are fetched and opened by the dialog.
            val dialog = DownloadAndOpenFileDialog.newInstance(document)
            dialog.show(parentFragmentManager)
        }

        // Tracked for both links and files, but not when the DLP check has already returned early.
        AnalyticsEvent.DOCUMENT_DOWNLOADED.withMimeType(document.mimeType)
            .withSource(EventSource.DOCUMENT_DETAILS).track()
    }

    /**
     * Reports the blocked attempt as a PostDlpEvent upload before telling the user. The policy's
     * own message is used when there is one, otherwise the default string.
     */
    private fun showDlpWarning(document: Document, event: DlpPolicyRule.Event) {
        SyncManager.getInstance().addUpload(
            PostDlpEvent(document.id, event)
        )

        val message = dlpPolicy?.warningMessage(event) ?: ResourceUtils.getString(R.string.dlp_policy_default)
        MessageDialog.newInstance(
            ResourceUtils.getString(R.string.dlp_policy_title),
            message,
            ResourceUtils.getString(R.string.ok)
        ).show(parentFragmentManager)
    }

    private fun updateMenuItems(document: Document) {
        reviewMenuItem?.let {
            // Review is offered only when a navigation icon is set, no review is ongoing and the
            // document is not signed.
            it.isVisible = toolbar.navigationIcon != null && document.ongoingReviewId == null && !document.isSigned
        }
        attachMenuItem?.let {
            // Attaching is hidden for read-only documents and when there is no navigation icon.
            it.isVisible = toolbar.navigationIcon != null && !document.isReadOnly
        }
        followMenuItem?.let {
            it.setTitle(ResourceUtils.getString(if (isFollowing) R.string.remove_from_follow else R.string.follow))
        }
    }

    override fun reloadData() {
        // The spinner is forced on only when nothing is cached. For example, a cached document
        // with no pull-to-refresh leaves isRefreshing false, so the sync runs as a background
        // sync.
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.setRefreshing(document == null)
        }

        SyncManager.getInstance().addFetch(
            DocumentDetailSync(documentId).apply {
                setIsBackgroundSync(!swipeRefreshLayout.isRefreshing)
            }
        )
    }

    override fun showHeaderAndContent() {
        // The base view is set up first. The rest needs a document and returns quietly without
        // one.
        super.showHeaderAndContent()

        val document = document ?: return

        updateMenuItems(document)

        toolbarIconLeft.setImageResource(R.drawable.ic_lock_16dp_solid)
        // The lock icon is shown only for locked documents, and its space is removed otherwise.
        toolbarIconLeft.visibility = if (document.isLocked) View.VISIBLE else View.GONE

        toolbarTitleRight.text = ResourceUtils.getString(R.string.download)
        toolbarTitleRight.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.ic_file_download_20dp, 0
        )

        val headerView = headerBinding.header
        // The title stays editable unless the document is read-only. The inline edit toolbar is
        // bound with the current name before the text is set.
        headerView.getTitle().isEnabled = !document.isReadOnly
        inlineEditToolbar.bind(headerView.getTitle(), document.name)
        headerView.setTitle(document.name)
        headerView.setTypeImage(document.iconIdentifier)
        headerView.setTypeImageTint(null)

        if (isFollowing) {
            val followText = ResourceUtils.getString(R.string.following)
            val background = ResourceUtils.getColor(R.color.placeLightGray)
            val textColor = ResourceUtils.getColor(R.color.placeDarkGray)
            val span = RoundedBackgroundSpan(background, textColor).apply {
                setTopOffset(ViewUtils.dpToPx(-2))
                setBottomOffset(ViewUtils.dpToPx(-3))
                setHorizontalPadding(ViewUtils.dpToPx(10))
            }

            // The span covers only indices 0 to followText.length, so the rounded chip wraps the
            // following label and the three spaces separate it from the project name.
            val str = ResourceUtils.format("%s   %s", followText, project?.name ?: "")
            val ssb = SpannableString(str).apply {
                setSpan(span, 0, followText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            headerBinding.header.setSubTitle(ssb)
        } else {
            headerBinding.header.setSubTitle(project?.name ?: "")
        }
    }

    /**
     * The base class treats the screen as locked until a document is available.
     */
    override val isLocked: Boolean get() = document == null

    override fun createDetailsFragment(): AbstractDetailsTab {
        // The full document is passed when it is loaded; otherwise the tab is created from the id
        // alone.
        return document?.let { DocumentInfoFragment.newInstance(it) } ?:
            DocumentInfoFragment.newInstanceById(documentId)
    }

    override fun createCommentsFragment(): AbstractDetailsTab {
        return EventsFragment.newInstance(EventsFragment.EventsFragmentType.DOCUMENT, documentId.toString())
    }

    override fun createHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): View {
        headerBinding = DocumentHeaderBinding.inflate(inflater, parent, attachToParent)
        return headerBinding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1) {
            // A cancelled picker or a null intent does nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val projectId = document?.projectId ?: 0L
                val containerId = document?.containerId ?: 0L
                // A missing document gives 0 for both ids, so the upload is skipped until a
                // document with a project and container has been loaded.
                if (projectId <= 0 || containerId <= 0) return
                if (data.data != null) {
                    // The picked Uri is handed to UploadFileDialog together with this documentId.
                    val dialog = UploadFileDialog.newInstance(projectId, documentId, data.data!!, true)
                    dialog.show(parentFragmentManager)
                }
            }
        }
    }

    /**
     * Does nothing for this screen.
     */
    override fun onMenuActionSelected() = Unit

    override fun createCommentUpload(projectId: Long, text: String, encodedText: String): SyncUpload {
        // Sent every time a comment upload is built.
        AnalyticsEvent.DOCUMENT_COMMENTED.send()
        return CreateComment.create(
            CommentTypeId.Document(documentId, projectId),
            text,
            encodedText,
            arrayListOf()
        )
    }

    override fun onTitleChanged(title: String) {
        val document = document ?: return
        // Titles equal to the current name queue nothing.
        if (document.name != title) {
            AnalyticsEvent.DOCUMENT_UPDATED.withTarget(EventTarget.DOCUMENT_TITLE).track()
            SyncManager.getInstance().addUpload(
                UpdateDocumentTitle(document.documentId, title, document.name)
            )
            document.name = title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getLong returns 0 when the key is absent, so the fragment should be built with
        // attachArguments.
        documentId = requireArguments().getLong("documentId")

        // A restored fragment keeps isFirstLaunch and pendingTouch unset here and keeps its
        // current tab instead of the one in the arguments.
        if (savedInstanceState != null) {
            _document = savedInstanceState.getParcelable("document")
        } else {
            isFirstLaunch = true
            pendingTouch = true
            // The cast relies on attachArguments always storing a Tab.
            currentTab = requireArguments().getSerializable("activeTab") as Tab
            _document = requireArguments().getParcelable("document")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Project, DLP policy and follow state are not saved; they come back from the loader.
        outState.putParcelable("document", _document)
    }

    override fun onFetchDone(syncFetch: SyncFetch) {
        // Fetches for other documents reach this callback too. Only the DocumentDetailSync for this
        // documentId is handled.
        if (syncFetch is DocumentDetailSync && syncFetch.documentId == documentId) {
            // Passed to the base class before the touch check below.
            checkFetchDetails(syncFetch)

            // Touch the document once after the first successful fetch
            if (syncFetch.isSuccess && pendingTouch) {
                pendingTouch = false
                // Only records that Document.create reports as documents are touched.
                // syncFetch.document is taken to be present once the fetch succeeded.
                if (Document.create(syncFetch.document!!).isDocument()) {
                    SyncManager.getInstance().addUpload(TouchDocument(documentId))
                }
            }
        }
    }

}
