/*
 * Uploads a local file, found by its Uri, into a container on the server and stores the returned
 * document locally. onStart calls uploadFile, which reads the whole file into memory, builds a
 * multipart form and posts it. The success callback keeps the returned document in the document
 * property, and onSave later copies it into the database tagged with this upload's projectId.
 * Subclasses can reuse uploadFile with their own autoUpload flag and completion block, since the
 * class is open and the method protected.
 */
package com.telrirex.octopi.sync.uploads.documents

import analytics.AnalyticsEvent
import analytics.AnalyticsProperty
import android.net.Uri
import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.utils.DocumentUtils
import java.io.FileNotFoundException
import java.io.IOException
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

open class UploadDocument(protected val projectId: Long, protected val containerId: Long, protected val uri: Uri) : SyncUpload() {
    /**
     * Stays null until the server answers with a document; while it is null, onSave stores
     * nothing.
     */
    var document: ApiDocument? = null
        protected set


    override fun onSave() {
        super.onSave()

        document?.apply {
            // The response gets the local projectId before it is converted, so the saved row is
            // linked to this upload's project.
            projectId = this@UploadDocument.projectId
            AppDatabase.get().documentDao().insert(Document.create(this))
        }
    }

    override fun onStart() {
        try {
            uploadFile(containerId, uri, true) {
                uploadSuccessful()
            }
        } catch(ex: Throwable) {
            setError(ApiError("Could not upload file"))
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Could not upload file: ${ex.message}"))
        }
    }


    protected fun uploadFile(containerId: Long, uri: Uri, autoUpload: Boolean, fileUploadedBlock: (documentId: Long) -> Unit) {
        val mimeType: String? = DocumentUtils.getMimeType2(uri)

        val filename = DocumentUtils.resolveFileName(uri)
        val byteArray: ByteArray
        try {
            // The file is read fully into a byte array; a missing file or a read error sets an
            // error and returns before any request is made.
            byteArray = DocumentUtils.readBytes(uri)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            setError(ApiError("Failed to upload file as local file is not found: $uri")).apply { Logger.logWithTag(TAG, errorMessage) }
            return
        } catch (e: IOException) {
            e.printStackTrace()
            setError(ApiError("Failed to upload file as file input stream resulted in exception: $uri")).apply { Logger.logWithTag(TAG, errorMessage) }
            return
        }

        val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(
                        headersOf("Content-Disposition", "form-data; name=\"name\""),
                        filename.toRequestBody())
                .addPart(
                        Headers.Builder()
                                .add("Content-Disposition", "form-data; name=\"file\"; filename=\"$filename\"")
                                .build(),
                        byteArray.toRequestBody(mimeType?.let { mimeType.toMediaType() })
                )
                .build()

        PPApplication.getApiClient().uploadDocument(containerId, body, autoUpload, object : ApiCallback<ApiDocument> {
            override fun success(result: ApiResponse<ApiDocument>) {
                document = result.data

                // An id of zero or less counts as a failed upload, so fileUploadedBlock runs only
                // for a positive id such as 57.
                if (result.data.id > 0) {
                    fileUploadedBlock(result.data.id)
                } else {
                    setError(ApiError("Could not upload file, document id <= 0")).apply { Logger.logWithTag(TAG, errorMessage) }
                }
            }

            override fun failed(error: ApiError) {
                setError(error)
                AnalyticsEvent.GLOBAL_ERROR.withTypeText(String.format(AnalyticsProperty.GLOBAL_ERROR_REQUEST_FAILED.propertyName, error.code)).withMessage("Upload document. AutoUpload = $autoUpload").send()
                Logger.logWithTag(TAG, errorMessage)
            }
        })
    }

    companion object {
        private val TAG = UploadDocument::class.java.simpleName
    }
}
