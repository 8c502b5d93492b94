/*
 * Collects a document's detail in one fetch group: the document itself, its artifact tags and its
 * review list, each as a separate fetch. The inner tasks write into the shared document and
 * latestReviewId fields. onCompleted then merges them, stores the document and enqueues follow-up
 * syncs for policies, comments, follow state, custom fields, versions and access groups, all keyed
 * from that document.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiResponse
import app.api.ApiService
import app.support.Logger
import utils.ResourceUtils
import com.telrirex.android.syncmanager.SyncFetchGroup
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.data.FollowedArtifact
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.sync.api_models.ApiDocumentReview

/**
 * Fetches a document together with its tags and its latest review, then stores it
 * and queues the syncs of its related data.
 */
class DocumentDetailSync(val documentId: Long) : SyncFetchGroup(SyncManager.getInstance()) {
    /**
     * Set by DocumentFetchTask and read in onCompleted; null there skips storing the document and
     * every follow-up sync.
     */
    var document: ApiDocument? = null
        private set
    /**
     * Id of the last review in the fetched list; it is not set when that list is empty.
     */
    private var latestReviewId: Long? = null

    override fun createFetches() {
        addFetch(DocumentFetchTask())
        addFetch(ArtifactTagsFetch(documentId))
        addFetch(ReviewsFetchTask())
    }

    private inner class DocumentFetchTask : CachedFetchTask<ApiDocument>() {
        override fun fetch(service: ApiService, callback: ApiCallback<ApiDocument>) {
            service.getDocument(documentId, callback)
        }

         override fun onResponse(result: ApiResponse<ApiDocument>) {
            document = result.data
        }

         /**
          * Reads the stored row back and converts it to the API model; if no row exists for
          * documentId, document becomes null.
          */
         override fun onFetched() {
            document = AppDatabase.get().documentDao().get(documentId)?.createApiModel()
        }

        override fun onFetchFailed(error: ApiError) {
            Logger.logWithTag(TAG, "(API) Failed to fetch document: " + error.message)
            val errorMessage = ResourceUtils.getString(
                if (error.isNetworkError) R.string.error_message_network_problem else R.string.error_message_generic_something_went_wrong
            )
            // Multi-account users get an AccountCheckSync added to the enclosing group, carrying
            // the error and message, instead of the error being set on this task.
            if (AppPreferences.requireInstance().isMultiAccountUser) {
                this@DocumentDetailSync.addFetch(AccountCheckSync("document", documentId.toString(), error, errorMessage))
            } else setErrorAndMessage(error, errorMessage)
        }
    }

    private inner class ReviewsFetchTask : CachedFetchTask<List<ApiDocumentReview>>() {
        init {
            // Caching is turned off for the review list only; the document and tag fetches keep
            // the default.
            setCacheEnabled(false)
        }
        override fun fetch(service: ApiService, callback: ApiCallback<List<ApiDocumentReview>>) {
            service.getDocumentReviews(documentId, callback)
        }

        override fun onResponse(result: ApiResponse<List<ApiDocumentReview>>) {
            val reviews = result.data
            if (reviews.isNotEmpty())
                // The last element is taken, e.g. a list of three reviews gives the id of
                // reviews[2].
                latestReviewId = reviews[reviews.size - 1].id
        }

    }

    public override fun reset() {
        document = null
    }

    override fun onCompleted() {
        if (document != null) {

            // Copied onto the model before Document.create so the stored row includes the latest
            // review id.
            document!!.latestReviewId = latestReviewId

            AppDatabase.get().documentDao().insert(Document.create(document!!))
            // The project id comes from the fetched document, so none of these syncs are queued
            // until it has been loaded.
            SyncManager.getInstance().enqueue(DlpPolicySync(document!!.projectId))
            SyncManager.getInstance().enqueue(
                CommentsSync(
                    CommentTypeId.Document(
                        documentId,
                        document!!.projectId
                    )
                )
            )
            SyncManager.getInstance().enqueue(
                FollowArtifactFetch(
                    documentId.toString(),
                    FollowedArtifact.ArtifactType.DOCUMENT
                )
            )
            SyncManager.getInstance().enqueue(
                CustomFieldSync(
                    document!!.projectId, documentId.toString(),
                    CustomField.ArtifactType.DOCUMENT
                )
            )
            SyncManager.getInstance().enqueue(DocumentVersionsFetch(documentId))
            // Access groups are requested under the ARCHIVEITEM type, keyed by the model's own id.
            SyncManager.getInstance().enqueue(
                AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.ARCHIVEITEM, document!!.id.toString())
            )
        }
    }


    companion object {
        private val TAG = DocumentDetailSync::class.java.simpleName
    }
}
