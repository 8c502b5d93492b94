package com.telrirex.octopi.ui.documents.review

import app.details.AbstractDetailsTab
import com.telrirex.octopi.ui.documents.DocumentDetailsFragment

/**
 * A document's details screen whose details tab is one of its reviews ([DocumentReviewFragment]).
 */
class DocumentReviewDetailsFragment : DocumentDetailsFragment() {

    override fun createDetailsFragment(): AbstractDetailsTab {
        return DocumentReviewFragment.create(documentId, requireArguments().getLong("reviewId"))
    }

    companion object {
        fun newInstance(documentId: Long, reviewId: Long): DocumentReviewDetailsFragment {
            val fragment = DocumentDetailsFragment.attachArguments(DocumentReviewDetailsFragment(), documentId)
            fragment.requireArguments().putLong("reviewId", reviewId)
            return fragment
        }
    }
}
