/*
 * Changes a document's description both in the local database and on the server as a sync upload.
 * prepare writes the new text into the stored document row, onStart sends it to the API and
 * reports success or an error with a conflict message, and revert writes the old text back into
 * the row.
 */
package com.telrirex.octopi.sync.uploads.documents

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiDocument

class UpdateDocumentDescription(private val documentId: Long, private val description: String, private val oldDescription: String) : SyncUpload() {
    companion object {
        private val TAG = UpdateDocumentDescription::class.java.simpleName
    }

    /**
     * Loads the row by documentId and saves it back with the given text; if no row exists for that
     * id, nothing is written.
     */
    private fun update(description: String) {
        AppDatabase.get().documentDao()[documentId]?.let {
            it.description = description
            AppDatabase.get().documentDao().insert(it)
        }
    }

    override fun onStart() {
        PPApplication.getApiClient().updateDocumentDescription(documentId, description, object : ApiCallback<ApiDocument> {
            override fun success(result: ApiResponse<ApiDocument>) {
                Logger.logWithTag(TAG, "(API) Successfully updated document description")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "(API) Failed to update document description: " + error.message)
                setErrorAndMessage(error, PPApplication.getApp().getString(R.string.asset_conflict_server_failure))
            }
        })
    }

    override fun prepare() {
        super.prepare()
        update(description)
    }

    override fun revert() {
        super.revert()
        update(oldDescription)
    }
}
