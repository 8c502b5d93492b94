/*
 * Creates one attachment on the server and exposes the new id through attachmentId, which stays
 * null when a step fails. prepare must run before onStart, because it resolves the project's local
 * container for the artifact type. onStart then either uploads the picked file as a document into
 * that container, or registers a url or TelriRex document reference there through the API. When no
 * container is known locally, the project is fetched from the API first.
 */
package com.telrirex.octopi.sync.uploads.attachments

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.Attachment.ArtifactType
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiAttachment
import com.telrirex.octopi.sync.api_models.ApiProject
import com.telrirex.octopi.sync.uploads.documents.UploadDocument
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import java.util.Locale

class CreateAttachment(val projectId: Long, val artifactType: Attachment.ArtifactType, val attachment: PickAttachment) : SyncUpload() {

    /**
     * Set by prepare. It is null when the project isn't stored locally or lacks the matching tool
     * container, and that makes createAttachment fetch the project first.
     */
    private var containerId: Long? = null

    /**
     * The null branch only resolves a container id and calls back into this method. Every other
     * path ends in either uploadSuccessful or setError.
     */
    private fun createAttachment(containerId: Long?, attachment: PickAttachment) {
        if (containerId == null) {
            PPApplication.getApiClient().getProject(projectId, object : ApiCallback<ApiProject?> {
                override fun success(result: ApiResponse<ApiProject?>) {
                    // This fallback takes the conversations container whatever artifactType is,
                    // and fails with an exception if any part of the response is null.
                    val container_id = result.data!!.tools!!.conversations!!.container_id
                    createAttachment(container_id, attachment)
                }

                override fun failed(error: ApiError2) {
                    setError(error)
                }
            })
        } else {
            when(attachment.type) {
                // File and camera picks carry content, so they go through a separate
                // UploadDocument, and the created document's id becomes the attachment id.
                PickAttachment.Type.FILES, PickAttachment.Type.CAMERA -> {
                    if (attachment.uri == null) {
                        // Recorded as a non-fatal exception and failed without enqueuing anything.
                        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("CreateAttachment URL is null. Type: ${attachment.type}"))
                        setError(ApiError2("Url is null"))
                    } else {
                        val uploadDocument = UploadDocument(projectId, containerId, attachment.uri!!)
                        uploadDocument.setIsBackgroundSync(true)
                        uploadDocument.syncListener = object : SyncListener.SyncListener2() {
                            override fun onUploadDone(syncUpload: SyncUpload) {
                                if (syncUpload.isSuccess) {
                                    // Read back from the finished upload, whose document must be
                                    // non-null at this point.
                                    attachmentId = (syncUpload as UploadDocument).document!!.id
                                    Logger.logWithTag(TAG, "Attachment created successfully: $attachmentId")
                                    uploadSuccessful()
                                } else {
                                    setError(uploadDocument.error)
                                }
                            }
                        }
                        SyncManager.getInstance().enqueue(uploadDocument)
                    }
                }
                else -> {
                    val isTelriRex = attachment.type == PickAttachment.Type.TELRIREX
                    // Other non-TelriRex types send their enum name in lowercase, e.g. a type
                    // named LINK sends "link"; Locale.US keeps the mapping independent of the
                    // device locale.
                    val type = if (isTelriRex) "pp" else attachment.type.name.lowercase(Locale.US)
                    // TelriRex attachments send a document id and no url; every other type
                    // sends a url and no document id.
                    val url = if (isTelriRex) null else attachment.uri.toString()
                    val documentId = if (isTelriRex) attachment.documentId.toString() else null

                    // The API answers with a list, and only the first entry's id is used.
                    PPApplication.getApiClient().createAttachment(containerId, attachment.name, type, documentId, url, object : ApiCallback<List<ApiAttachment?>> {
                        override fun success(result: ApiResponse<List<ApiAttachment?>>) {
                            attachmentId = result.data[0]!!.id
                            Logger.logWithTag(TAG, "Attachment created successfully: $attachmentId")
                            uploadSuccessful()
                        }

                        override fun failed(error: ApiError2) {
                            setError(error)
                        }
                    })
                }
            }
        }
    }

    override fun prepare() {
        super.prepare()

        // Only the four listed artifact types map to a tool container. Any other type uses the
        // project id itself, so projectId 42 gives containerId 42.
        val project = AppDatabase.get().projectDao().get(projectId)
        val tools = project?.tools
        val containerId = when (artifactType) {
            ArtifactType.CARD -> tools?.boardsContainerId
            ArtifactType.PLANLET -> tools?.planContainerId
            ArtifactType.COMMENT -> tools?.conversationsContainerId
            ArtifactType.ISSUE2 -> tools?.issuesContainerId
            else -> projectId
        }

        this.containerId = containerId
    }

    override fun onStart() {
        Logger.logWithTag(TAG, "Start creating attachment: ${attachment.id}")
        createAttachment(containerId, attachment)
    }

    /**
     * Read by AddAttachment's listener after the request ends. It is set just before
     * uploadSuccessful on both success paths.
     */
    var attachmentId : Long? = null

    companion object {
        private val TAG = CreateAttachment::class.java.simpleName
    }
}
