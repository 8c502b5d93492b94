package com.telrirex.octopi.ui.documents.review

import app.details.AbstractDetailsTab
import app.sync.fetch.DocumentReviewFetch
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.documents.DocumentDetailsFragment

/**
 * A document's details screen whose details tab is one of its reviews ([DocumentReviewFragment]).
 */
class DocumentReviewDetailsFragment : DocumentDetailsFragment() {

    override fun createDetailsFragment(): AbstractDetailsTab {
        return DocumentReviewFragment.create(documentId, requireArguments().getLong("reviewId"))
    }

    /** The document, and the review that the details tab shows (DocumentReviewFetch stores it with its steps). */
    override fun reloadData() {
        super.reloadData()
        SyncManager.getInstance().addFetch(DocumentReviewFetch(requireArguments().getLong("reviewId")))
    }

    companion object {
        fun newInstance(documentId: Long, reviewId: Long): DocumentReviewDetailsFragment {
            val fragment = DocumentDetailsFragment.attachArguments(DocumentReviewDetailsFragment(), documentId)
            fragment.requireArguments().putLong("reviewId", reviewId)
            return fragment
        }
    }
}
