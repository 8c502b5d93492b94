/*
 * Shows one portfolio's header, details tab and comments tab on top of the shared details fragment
 * base. onCreate takes the id and starting tab from the arguments, or the id and the last
 * portfolio from saved state. onViewCreated builds the menu and observes a
 * PortfolioDetailsViewModel, whose data flows through bindData into bindPortfolio. The first bind
 * also starts a PortfolioSync fetch, which is shown as a foreground refresh only when no portfolio
 * is cached yet. Title edits go out as an UpdatePortfolio upload, and the toolbar's delete item
 * opens DeletePortfolioDialog.
 */
package com.telrirex.octopi.ui.portfolios.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.Portfolio
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.sync.uploads.portfolios.UpdatePortfolio
import com.telrirex.octopi.utils.extensions.viewBinding
import app.ui.binding.PortfolioHeaderSegmentBinding as PortfolioDetailsHeaderBinding
import app.events.EventsFragment
import app.sync.fetch.PortfolioSync
import app.details.BaseDetailsFragment as AbstractDetailsFragment
import app.details.AbstractDetailsTab
import viewmodels.PortfolioViewModelFactory

class PortfolioDetailsFragment : AbstractDetailsFragment() {

    /**
     * This is the last portfolio bound. It stays null until data arrives, which keeps isLocked
     * true until then.
     */
    private var portfolio: Portfolio? = null
    private var portfolioId = 0L
    /**
     * The toolbar's delete item, which is hidden when the portfolio is read-only.
     */
    private var menuItem: MenuItem? = null

    private var headerBinding: PortfolioDetailsHeaderBinding by viewBinding()

    private fun bindData(data: PortfolioDetailsViewModel.Data) {
        // A portfolio that was shown and then comes back null is treated as gone, so the screen
        // closes instead of binding an empty state.
        if (portfolio != null && data.portfolio == null) {
            closeCallback?.close()
            return
        }
        data.portfolio?.let {
            this.portfolio = it
            atRefHelper.setArtifact(AccessibleGroupOrUser.ArtifactType.MONITORITEM, it.id.toString(), data.groupsOrUsers)
            bindPortfolio(it, !data.isEditable)
        }
        // Runs once per fresh creation. With no cached portfolio the spinner shows and the fetch
        // in reloadData is a foreground fetch; with a cached one it is a background refresh.
        if (isFirstLaunch) {
            isFirstLaunch = false
            swipeRefreshLayout.isRefreshing = data.portfolio == null
            reloadData()
        }
    }

    private fun bindPortfolio(portfolio: Portfolio, readOnly: Boolean) {
        showHeaderAndContent()

        headerBinding.headerSegment.setTypeImage(R.drawable.ic_portfolio)
        headerBinding.headerSegment.setDeviations(portfolio)

        headerBinding.headerSegment.setReadOnly(readOnly)
        // Delete is offered only when the portfolio is editable.
        menuItem?.isVisible = readOnly.not()
        applyReadOnly(readOnly)

        inlineEditToolbar.setInitialText(headerBinding.headerSegment.getTitle(), portfolio.name)

    }

    override fun reloadData() {
        SyncManager.getInstance().fetch(PortfolioSync(portfolioId).apply {
            // The background flag is the inverse of the spinner state: for example, a spinning
            // refresh gives setIsBackgroundSync(false).
            setIsBackgroundSync(swipeRefreshLayout.isRefreshing.not())
        })
    }

    override fun createCommentUpload(projectId: Long, comment: String, commentWithAtRefs: String): SyncUpload {
        // The comment is attached to this portfolio by id, together with whatever attachments the
        // comment bar currently holds.
        val commentTypeId = CommentTypeId.Portfolio(portfolioId)
        val uploadedAttachments = commentBar.getAttachments()
        return CreateComment.create(commentTypeId, comment, commentWithAtRefs, uploadedAttachments)
    }

    override fun onMenuActionSelected() {
        DeletePortfolioDialog.newInstance(portfolioId).showDeleteConfirmation(requireContext(), parentFragmentManager)
    }

    override fun createCommentsFragment(): AbstractDetailsTab {
        return EventsFragment.newInstance(EventsFragment.EventsFragmentType.PORTFOLIO, portfolioId.toString())
    }

    override fun createDetailsFragment(): AbstractDetailsTab {
        return PortfolioDetailsTab.newInstance(portfolioId)
    }

    override fun createHeaderView(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): View {
        headerBinding = PortfolioDetailsHeaderBinding.inflate(inflater, container, attachToParent)
        return headerBinding.root
    }

    override fun onTitleChanged(text: String) {
        val portfolio = this.portfolio
        if (portfolio != null) {
            // A blank title is not saved, only shown
            if (text.isBlank()) {
                headerBinding.headerSegment.setTitle(text)
                inlineEditToolbar.getEditor(headerBinding.headerSegment.getTitle()).setText(text)
                return
            }
            // The in-memory portfolio is changed before the upload, so saved instance state
            // carries the new name.
            portfolio.name = text
            SyncManager.getInstance().upload(UpdatePortfolio(portfolio))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation triggers the initial reload in bindData.
        isFirstLaunch = savedInstanceState == null
        if (savedInstanceState == null) {
            // currentTab is set here only on first creation, not from saved state.
            currentTab = requireArguments().getSerializable("activeTab") as AbstractDetailsFragment.Tab
            portfolioId = requireArguments().getLong("portfolioId")

        } else {
            portfolioId = savedInstanceState.getLong("portfolioId")
            // Restoring the portfolio keeps isLocked false and lets bindData notice a removal
            // right after recreation.
            portfolio = savedInstanceState.getParcelable("portfolio")
        }
    }

    override fun onFetchDone(syncFetch: SyncFetch) {
        super.onFetchDone(syncFetch)
        if (syncFetch is PortfolioSync) {
            // checkFetchDetails receives a lambda that deletes the local portfolio row; when that
            // lambda runs is decided by the base class.
            checkFetchDetails(syncFetch) { AppDatabase.get().portfolioDao().delete(portfolioId) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("portfolio", portfolio)
        outState.putLong("portfolioId", portfolioId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fabLocked = true
        setupContent()
        commentBar.setCameraAttachmentsDisabled(true)
        commentBar.setFileAttachmentsDisabled(true)

        val factory = PortfolioViewModelFactory(portfolioId)
        // The view model is keyed by the id string, so each portfolio in the same fragment store
        // gets its own view model.
        val vm: PortfolioDetailsViewModel = ViewModelProvider(this, factory).get(portfolioId.toString(), PortfolioDetailsViewModel::class.java)
        vm.observe(this, Observer {
            // Null emissions are skipped here, so a missing portfolio is handled only through
            // data.portfolio inside bindData.
            it?.let { bindData(it) }
        })
    }

    companion object {

        /**
         * Generic, so other fragment types can carry the same id and tab arguments; the tab
         * defaults to DETAILS.
         */
        fun <T : Fragment> withArguments(
                fragment: T,
                portfolioId: Long,
                activeTab: AbstractDetailsFragment.Tab = AbstractDetailsFragment.Tab.DETAILS
        ): T {
            val args = Bundle()
            args.putLong("portfolioId", portfolioId)
            args.putSerializable("activeTab", activeTab)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(portfolioId: Long, activeTab: AbstractDetailsFragment.Tab): PortfolioDetailsFragment {
            return withArguments(PortfolioDetailsFragment(), portfolioId, activeTab);
        }
    }

    override fun getTitleEditText(): EditText {
        return headerBinding.headerSegment.getTitle()
    }

    override fun setupContent() {
        // Clearing first avoids duplicate items when setupContent runs again for a recreated view.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.planlet)
        toolbar.setOnMenuItemClickListener(AbstractDetailsFragment.MenuItemListener(this))
        // If the inflated menu has no delete item, menuItem stays null and the read-only
        // visibility updates are skipped.
        menuItem = toolbar.menu.findItem(R.id.delete)
    }

    override val isLocked: Boolean
        get() = portfolio == null
}
