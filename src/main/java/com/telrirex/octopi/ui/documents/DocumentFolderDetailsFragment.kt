/*
 * Builds the details screen for a folder document on top of DocumentDetailsFragment. It supplies a
 * description tab and a document events tab, and fills the header from the cached document. A
 * refresh enqueues a DocumentSync fetch. Completed fetches come back through onFetchDone, and only
 * those for this document reach checkFetchDetails. The floating button starts hidden and is shown
 * on every pager tab except details.
 */
package com.telrirex.octopi.ui.documents

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.details.AbstractDetailsTab
import app.details.BaseDetailsFragment.Tab
import app.events.EventsFragment
import app.events.EventsFragment.EventsFragmentType
import app.sync.fetch.DocumentSync
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.data.DocumentColor
import com.telrirex.octopi.sync.SyncManager

class DocumentFolderDetailsFragment : DocumentDetailsFragment() {

    override fun createDetailsFragment(): AbstractDetailsTab {
        // Passing the cached document lets the description tab render at once; without one, that
        // tab waits for its own loader.
        return document?.let { DocumentDescriptionFragment.newInstanceWithDocument(it) }
            ?: DocumentDescriptionFragment.newInstance(documentId)
    }

    override fun createCommentsFragment(): AbstractDetailsTab {
        return EventsFragment.newInstance(EventsFragmentType.DOCUMENT, documentId.toString())
    }

    override fun showHeaderAndContent() {
        val document = document ?: return
        // The containers are revealed only when the screen is not locked, but the header below is
        // filled either way.
        if (!isLocked) {
            headerContainer.visibility = View.VISIBLE
            contentContainer.visibility = View.VISIBLE
        }

        with(headerBinding.header) {
            // A read-only document gets a title that cannot be edited.
            getTitle().isEnabled = !document.isReadOnly
            inlineEditToolbar.bindText(getTitle(), document.name)
            setTitle(document.name)
            setSubTitle(project?.name ?: "")
            setTypeImage(R.drawable.icon_details_folder)
            setTypeImageTint(DocumentColor.createColor(document.color).color)
        }
    }

    override fun setupContent() {
    }

    override fun onFetchDone(syncFetch: SyncFetch) {
        if (syncFetch is DocumentSync) {
            syncFetch.document?.let {
                // Fetches for other documents, and fetches of other types, are ignored.
                if (it.id == documentId) {
                    checkFetchDetails(syncFetch)
                }
            }
        }
    }

    override fun reloadData() {
        if (!swipeRefreshLayout.isRefreshing) {
            // The spinner is switched on only when nothing is cached yet; a refresh already in
            // progress is left running.
            swipeRefreshLayout.isRefreshing = document == null
        }
        val workflow = DocumentSync(documentId)
        // Example: with a cached document and no pull-to-refresh, isRefreshing stays false, so the
        // fetch runs as a background sync; with no document, the spinner is on and the fetch runs
        // in the foreground.
        workflow.setIsBackgroundSync(!swipeRefreshLayout.isRefreshing)
        SyncManager.getInstance().enqueueFetch(workflow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fab.visibility = View.INVISIBLE

        // hide fab when not on details tab
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                fab.visibility =
                    if (position == Tab.DETAILS.ordinal) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
            }
        })
    }

    companion object {

        // factory methods
        fun newInstance3(documentId: Long, activeTab: Tab): DocumentFolderDetailsFragment {
            // No document is attached, so the header and description wait for the first fetch.
            return DocumentDetailsFragment.attachArguments(DocumentFolderDetailsFragment(), documentId, null, activeTab)
        }

        fun newInstanceWithDocument(
            document: Document, activeTab: Tab
        ): DocumentFolderDetailsFragment {
            return DocumentDetailsFragment.attachArguments(
                DocumentFolderDetailsFragment(), document.id, document, activeTab
            )
        }
    }
}
