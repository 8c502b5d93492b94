package com.telrirex.octopi.sync.uploads.documents

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.SyncManager
import app.sync.fetch.DocumentReviewFetch
import okhttp3.ResponseBody

/**
 * A participant's answer to the current step of a document review ([stepId], null when the review
 * has no steps), or the initiator's finishing or terminating it. The review is fetched again
 * once the server took the answer.
 */
class FinishDocumentReview(
    private val documentId: Long,
    private val reviewId: Long,
    private val action: Action,
    private val comment: String?,
    private val stepId: Long?
) : SyncUpload() {

    enum class Action {
        APPROVE, REJECT, SKIP, PROCEED, FINISH, TERMINATE
    }

    companion object {
        private val TAG = FinishDocumentReview::class.java.simpleName
    }

    override fun onStart() {
        PPApplication.getApiClient().updateDocumentReview(documentId, reviewId, action.name.lowercase(), comment, stepId?.toString(),
            object : ApiCallback<ResponseBody> {
                override fun success(result: ApiResponse<ResponseBody>) {
                    Logger.logWithTag(TAG, "(API) Successfully answered document review")
                    // The server answers with no review: the changed one is fetched again.
                    SyncManager.getInstance().addFetch(DocumentReviewFetch(reviewId))
                    uploadSuccessful()
                }

                override fun failed(error: ApiError) {
                    Logger.logWithTag(TAG, "(API) Failed to answer document review: " + error.message)
                    setError(error)
                }
            })
    }
}
