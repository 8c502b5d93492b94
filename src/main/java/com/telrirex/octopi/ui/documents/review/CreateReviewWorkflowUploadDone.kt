/*
 * Suspend callback run when the workflow review upload ends: after a short pause it dismisses the
 * progress dialog and, only if the upload succeeded, finishes the host activity and tracks a
 * review-created event; on failure the screen stays open.
 */
package com.telrirex.octopi.ui.documents.review

import analytics.AnalyticsEvent
import analytics.AnalyticsEventType
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.sync.uploads.documents.CreateDocumentReview
import uitools.ProgressDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CreateReviewWorkflowUploadDone(
    private val reviewFragment: CreateReviewWorkflowFragment,
    private val syncUpload: SyncUpload) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        // Found by CreateDocumentReview's qualified name used as the tag; if no fragment has that
        // tag or it is not a ProgressDialogFragment, the safe cast skips dismissal.
        val progressDialogFragment = reviewFragment.parentFragmentManager.findFragmentByTag(CreateDocumentReview::class.qualifiedName)
        (progressDialogFragment as? ProgressDialogFragment)?.dismiss()

        if (syncUpload.isSuccess()) {
            reviewFragment.activity?.finish()
            AnalyticsEvent.DOCUMENT_REVIEW_CREATED.withType(AnalyticsEventType.DOCUMENT_REVIEW_WORKFLOW).track()
        }
    }
}
