/*
 * Uploads a picked attachment for an artifact, then passes control to a subclass-specific upload
 * step. onPrepare stores a local Attachment row under the pick's own id, and onRevert deletes that
 * row by the same id. The final onUpload first enqueues a CreateAttachment request. When that
 * request reports a server id, the local row and the pick are renamed to it, params are saved, and
 * the abstract onUpload(params, callback) runs with the caller's callback.
 */
package com.telrirex.octopi.sync.uploads.attachments

import retrofit2.Response
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.Attachment.ArtifactType
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncUpload
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import util.NullSafe

abstract class AddAttachment<T> : SyncUpload<AddAttachment.Params, T>() {

    override lateinit var params: Params

    /**
     * The artifact id goes to the base params. projectId and artifactType decide the server
     * container in CreateAttachment. The attachment is the pick whose id is rewritten after
     * creation.
     */
    class Params(artifactId: String, val projectId: Long, val artifactType: ArtifactType, val attachment: PickAttachment) : SyncParams.BaseParams(artifactId = artifactId)

    /**
     * Marks the local row as uploading, enqueues a background CreateAttachment and reports its
     * outcome through callback. The flag is cleared once the request finishes, whether it
     * succeeded or not.
     */
    private fun createAttachment(attachment: PickAttachment, callback: ApiCallback<Long>) {
        AppDatabase.get().attachmentDao().setUploading(attachment.id, true)
        val request = CreateAttachment(params.projectId, params.artifactType, attachment)
        request.setIsBackgroundSync(true)
        request.syncListener = object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: com.telrirex.android.syncmanager.SyncUpload) {
                // First block gets the created id, the second runs when no id was created
                NullSafe.resolve(request.attachmentId, { id ->
                    AppDatabase.get().attachmentDao().updateId(attachment.id, id)
                    // The pick inside params is changed in place, so later reads of
                    // params.attachment.id, including onRevert's delete, use the server id.
                    attachment.id = id
                    // Only non-TelriRex picks get their document id set to the new id;
                    // TelriRex picks keep the document id they were picked with.
                    if (attachment.type != PickAttachment.Type.TELRIREX) {
                        AppDatabase.get().attachmentDao().setDocumentId(attachment.id, id)
                    }
                    callback.success(ApiResponse(id, Response.success(null)))
                }, {
                    callback.failed(request.error as ApiError2?)
                })
                // This runs after the id swap. On success it clears the flag on the row stored
                // under the server id, and on failure on the row under the original pick id.
                AppDatabase.get().attachmentDao().setUploading(attachment.id, false)
            }
        }
        SyncManager.getInstance().enqueue(request)
    }


    override fun onPrepare() {
        params.attachment.let {
            // The size is stored as 0, and the row keeps the pick's id until a server id replaces
            // it.
            val newAttachment = Attachment(it.id, params.artifactId, params.artifactType, it.documentId, it.name, it.mimeType, 0, it.url)
            AppDatabase.get().attachmentDao().insert(newAttachment)
        }
    }

    override fun onRevert() {
        AppDatabase.get().attachmentDao().delete(params.attachment.id)
    }

    /**
     * Runs only after the attachment exists on the server, and receives params whose attachment id
     * is already the server id.
     */
    abstract fun onUpload(params : Params, callback: ApiCallback<T>)

    final override fun onUpload(callback: ApiCallback<T>) {
        createAttachment(params.attachment, object : ApiCallback<Long> {
            // Params are saved on both outcomes before either the caller's failure callback or the
            // subclass step runs.
            private fun updateParams() {
                saveParams()
            }

            override fun failed(error: ApiError2?) {
                updateParams()
                callback.failed(error)
            }

            override fun success(result: ApiResponse<Long>) {
                updateParams()
                onUpload(params, callback)
            }
        })
    }
}
