package com.telrirex.octopi.sync.uploads.documents

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.DlpPolicyRule
import okhttp3.ResponseBody

/**
 * Reports to the server that the document's DLP policy held back the user's [event] (a download
 * or a share) on this document.
 */
class PostDlpEvent(private val documentId: Long, private val event: DlpPolicyRule.Event) : SyncUpload() {
    companion object {
        private val TAG = PostDlpEvent::class.java.simpleName
    }

    override fun onStart() {
        PPApplication.getApiClient().addDocumentDlpEvents(documentId, listOf(event.name), object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully posted DLP event")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "(API) Failed to post DLP event: " + error.message)
                setError(error)
            }
        })
    }
}
