package com.telrirex.octopi.sync.uploads.documents

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import okhttp3.ResponseBody

/**
 * Tells the server that the user opened the document, so it counts among the recent documents.
 */
class TouchDocument(private val documentId: Long) : SyncUpload() {
    companion object {
        private val TAG = TouchDocument::class.java.simpleName
    }

    override fun onStart() {
        PPApplication.getApiClient().touchDocument(documentId, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully touched document")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "(API) Failed to touch document: " + error.message)
                setError(error)
            }
        })
    }
}
