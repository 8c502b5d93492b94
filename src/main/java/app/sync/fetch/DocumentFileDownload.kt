/*
 * Downloads one document version as a response body and streams it into that document's local
 * file, reporting progress to a listener. onStart requests the body with the document id and
 * version through the client's setOptionalValue call; success keeps the body and calls
 * checkIfDone, and isDone is true once a body is held. onSave then writes the body to disk, and a
 * failure in the request or the write sets an error with a user-facing message. reset clears the
 * body, so isDone is false again until a new response arrives.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.octopi.R
import okhttp3.ResponseBody
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiError
import com.telrirex.octopi.utils.DocumentUtils
import utils.ResourceUtils
import java.io.IOException

/**
 * Downloads a file and saves it locally.
 */
class DocumentFileDownload(private val documentObject: DocumentUtils.DocumentObject, private val progressListener: ProgressListener) : SyncFetch() {
    /**
     * Body from the successful request; being non-null is what marks the download done.
     */
    private var response: ResponseBody? = null
    /**
     * Takes copyStream's result; stays false if creating the file or copying throws, which leads
     * to the cleanup below.
     */
    private var saved: Boolean = false

    public override fun reset() {
        response = null
    }

    public override fun isDone(): Boolean {
        return response != null
    }

    public override fun onSave() {
        val file = DocumentUtils.getFileForDocument(documentObject)
        try {
            file.createNewFile()
            // OkHttp returns -1 when the length is unknown, and that value then reaches the
            // listener as the total.
            val downloadSize = response!!.contentLength().toInt()
            // The lambda passes each written-bytes count, with the fixed total, on to the
            // listener.
            saved = DocumentUtils.copyStream(response!!.byteStream(), file) { bytesWritten ->
                progressListener.onProgress(bytesWritten, downloadSize)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.logWithTag(TAG, "Error creating new file: $e")
        }
        // A file that was not saved whole is removed, and the download ends as failed.
        if (!saved) {
            file.delete()
            setErrorAndMessage(ApiError2("Error saving ${file.name}"), ResourceUtils.getString(R.string.download_failed))
        }
    }

    public override fun onStart() {
        PPApplication.getApiClient().setOptionalValue(documentObject.documentId, documentObject.version, object : ApiCallback<ResponseBody> {
            override fun failed(error: ApiError2) {
                if (error.hasBody()) {
                    val apiError = error.getBody(ApiError::class.java)
                    // The error body is parsed as ApiError; if it is not one or has no
                    // description, the generic download-failed text is used.
                    setErrorAndMessage(error, (apiError as? ApiError)?.description ?: ResourceUtils.getString(R.string.download_failed))
                } else {
                    setErrorAndMessage(error, ResourceUtils.getString(R.string.download_failed))
                }
            }

            override fun success(result: ApiResponse<ResponseBody>) {
                response = result.data
                // With response now set, isDone returns true for this check.
                checkIfDone()
            }
        })
    }

    interface ProgressListener {
        /**
         * totalSize is the body's content length as an Int, -1 when unknown.
         */
        fun onProgress(bytesWritten: Int, totalSize: Int)
    }

    companion object {
        private val TAG: String = DocumentFileDownload::class.java.toString()
    }
}
