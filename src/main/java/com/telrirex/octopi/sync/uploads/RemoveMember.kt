/*
 * Removes one pending member from a project by passing the project id and user id to the API
 * client's updateDescription call. The callback ends the upload with uploadSuccessful on success,
 * or on failure with setErrorAndMessage and a localized message chosen from the error.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import okhttp3.ResponseBody

class RemoveMember(private val projectId: Long, private val userId: String) : SyncUpload() {
    override fun onStart() {
        // Only one userId is sent per upload, so removing several members takes one RemoveMember
        // each.
        PPApplication.getApiClient().updateDescription(projectId, userId, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully removed pending member")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag(TAG, "(API) Failed to remove pending member: ${error.message()}")
                // Same mapping as the re-invite upload: isTooManyRequests gives too-many-requests,
                // anything else the default message.
                val errorMessage = if (error.isTooManyRequests()) R.string.too_many_requests else R.string.error_default
                setErrorAndMessage(error, PPApplication.getApp().getString(errorMessage))
            }
        })
    }
}
