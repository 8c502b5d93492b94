package com.telrirex.octopi.sync.uploads.documents

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication

/**
 * Tells the server that the user opened the document, so it counts among the recent documents.
 */
class TouchDocument(private val documentId: Long) : SyncUpload() {
    companion object {
        private val TAG = TouchDocument::class.java.simpleName
    }

    override fun onStart() {
        PPApplication.getApiClient().touchDocument(documentId, object : ApiCallback<Void> {
            override fun success(result: ApiResponse<Void>) {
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
