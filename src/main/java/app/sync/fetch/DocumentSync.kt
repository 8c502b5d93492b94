/*
 * Syncs one document as a group: a container request, the accessible groups for the archive item,
 * and follow-up fetches added once the container arrives. DocumentContainerFetch asks for the
 * container of documentId, then adds DocumentFetch for the returned containerId and, when the
 * container has contents, DocumentCommentsFetch for the first item's project. DocumentFetch sets
 * the shared document property from the response or from the database, and its save writes that
 * document back. onGroupReset clears document so a new run starts without it.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.api.TelrirexApiClient
import app.support.Logger
import com.telrirex.android.syncmanager.SyncGroup
import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.sync.api_models.ApiDocumentContainer

class DocumentSync(private val documentId: Long) : SyncGroup(SyncManager.getInstance()) {
    /**
     * Read-only from outside; written by DocumentFetch from the response or the stored copy.
     */
    var document: ApiDocument? = null
        private set

    override fun onAddChildren() {
        addChild(DocumentContainerFetch())
        addChild(AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.ARCHIVEITEM, documentId.toString()))
    }

    public override fun onGroupReset() {
        document = null
    }

    private inner class DocumentContainerFetch : SyncTask<ApiDocumentContainer>() {
        /**
         * Nothing is stored here; the container only decides which children are added.
         */
        override fun onSave() {}

        override fun onStart() {
            PPApplication.getApiClient().getDocumentContainer(documentId, object : ApiCallback<ApiDocumentContainer> {
                override fun failed(error: ApiError2) {
                    Logger.logWithTag(TAG, "(API) Failed to fetch document: " + error.message)
                    setErrorAndMessage(error, PPApplication.getApp().getString(if (error.hasBody()) R.string.Failed_to_fetch_document else R.string.Failed_to_fetch_document_for_other_reason))
                }

                override fun success(result: ApiResponse<ApiDocumentContainer>) {
                    // Children are added from inside the callback, so the group grows while it
                    // runs.
                    addChild(DocumentFetch(result.data.containerId))
                    // Comments use the project of the first content item, which need not be the
                    // item whose id is documentId.
                    val document = result.data.contents?.firstOrNull()
                    if (document != null) {
                        addChild(DocumentCommentsFetch(document.projectId))
                    }
                    setResult(result.data)
                }
            })
        }
    }

    private inner class DocumentFetch(private val containerId: Long) : CachedFetchTask<ApiDocumentContainer>() {
        override fun fetchOnSave() {
            // Relies on document having been set by onResponse; the !! throws if no content item
            // matched documentId.
            AppDatabase.get().documentDao().insert(Document.create(document!!))
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiDocumentContainer>) {
            service.getDocumentContainer(containerId, callback)
        }

        override fun onFetchFailed(error: ApiError2) {
            Logger.logWithTag(TAG, "(API) Failed to fetch document: " + error.message)
            setErrorAndMessage(error, PPApplication.getApp().getString(if (error.hasBody()) R.string.Failed_to_fetch_document else R.string.Failed_to_fetch_document_for_other_reason))
        }

        override fun onResponse(result: ApiResponse<ApiDocumentContainer>) {
            // Picks the item whose id equals documentId; null if none matches or contents is null.
            document = result.data.contents?.firstOrNull { document -> document.id == documentId }
        }

        override fun onFetched() {
            val databaseDocument = AppDatabase.get().documentDao().get(documentId)
            // Reads the stored copy, null when no row exists for documentId.
            document = databaseDocument?.createApiModel()
        }
    }

    private inner class DocumentCommentsFetch(private val projectId: Long) : CachedFetchTask<ApiCommentsContainer>() {
        override fun fetchOnSave() {
            AppDatabase.get().commentDao().replace(CommentTypeId.Document(documentId, projectId), data.data, true)
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiCommentsContainer>) {
            // Only page 0 is requested, and that page is what replaces the stored comments for
            // this document and project.
            service.getCommentsPage(CommentTypeId.Document(documentId, projectId), 0, callback)
        }
    }

    companion object {
        private val TAG = DocumentSync::class.java.simpleName
    }
}
