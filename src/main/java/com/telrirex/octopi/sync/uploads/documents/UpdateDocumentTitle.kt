/*
 * Renames a document locally and on the server through a sync upload. prepare stores the new title
 * in the document row's name, onStart sends it with updateDocumentName, and revert puts oldTitle
 * back in the row.
 */
package com.telrirex.octopi.sync.uploads.documents

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiDocument

class UpdateDocumentTitle(private val documentId: Long, private val title: String, private val oldTitle: String) : SyncUpload() {
    companion object {
        private val TAG = UpdateDocumentTitle::class.java.simpleName
    }

    /**
     * Writes the given title into the stored row as its name; a missing row for documentId is
     * skipped silently.
     */
    private fun update(title: String) {
        AppDatabase.get().documentDao()[documentId]?.let {
            it.name = title
            AppDatabase.get().documentDao().update(it)
        }
    }

    override fun onStart() {
        PPApplication.getApiClient().updateDocumentName(documentId, title, object : ApiCallback<ApiDocument> {
            override fun success(result: ApiResponse<ApiDocument>) {
                Logger.logWithTag(TAG, "(API) Successfully updated document name")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "(API) Failed to update document name: " + error.message)
                // Unlike the description upload, failure passes only the API error, with no extra
                // user-facing message.
                setError(error)
            }
        })
    }

    override fun prepare() {
        super.prepare()
        update(title)
    }

    override fun revert() {
        super.revert()
        update(oldTitle)
    }
}
