/*
 * Cancels the team request attached to a card. onSave removes the locally stored team requests
 * keyed by this card id. onStart asks the API to cancel by that same card id, reporting failure
 * through setError and success through uploadSuccessful.
 */
package com.telrirex.octopi.sync.uploads

import okhttp3.ResponseBody
import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import app.support.Logger

class CancelCardTeamRequest(
        private val cardId: Long) : SyncUpload() {

    override fun onSave() {
        // Deletes by artifact id rather than by request id, because only the card id is available
        // here.
        AppDatabase.get().teamRequestDao().deleteForArtifactId(cardId)
    }

    override fun onStart() {
        val callback = object : ApiCallback<ResponseBody> {
            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "Failed to cancel team request: ${error.message()}")
                setError(error)
            }

            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "Successfully cancelled team request")
                uploadSuccessful()
            }
        }
        PPApplication.getApiClient().cancelTeamRequest(cardId, callback)
    }

    companion object {

        private val TAG = CancelCardTeamRequest::class.java.toString()
    }
}
