/*
 * Changes a folder document's color. prepare writes newColor into the local document, onStart
 * sends it to the server through getDocumentByTag, and revert writes oldColor back. Each override
 * calls its super method before touching the database.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiDocument
import java.util.Locale

class UpdateFolderColor(
    private val documentId: Long,
    private val oldColor: String,
    private val newColor: String
) : SyncUpload() {

    companion object {
        private val TAG = UpdateFolderColor::class.java.simpleName
    }

    override fun onStart() {
        PPApplication.getApiClient().getDocumentByTag(
            documentId,
            newColor.lowercase(Locale.US),
            object : ApiCallback<ApiDocument> {
                override fun success(result: ApiResponse<ApiDocument>) {
                    Logger.logWithTag(TAG, "(API) Successfully updated folder color")
                    uploadSuccessful()
                }

                override fun failed(apiError: ApiError2) {
                    Logger.logWithTag(TAG, "(API) Failed to update folder color: " + apiError.message)
                    setError(apiError)
                }
            })
    }

    override fun prepare() {
        super.prepare()
        update(newColor)
    }

    override fun revert() {
        super.revert()
        update(oldColor)
    }

    private fun update(color: String?) {
        // A missing document is skipped; otherwise insert rewrites the row with the new color.
        val document = AppDatabase.get().documentDao().get(documentId)
        if (document != null) {
            document.color = color
            AppDatabase.get().documentDao().insert(document)
        }
    }

}
