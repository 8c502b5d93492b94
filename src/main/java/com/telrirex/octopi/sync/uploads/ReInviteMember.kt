/*
 * Asks the server to re-send invitations to a project's pending members, passing every given user
 * id in one setTags call. On success the upload ends through uploadSuccessful; on failure the
 * error is logged and a user-facing message is attached through setErrorAndMessage.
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

/**
 * userIds is a vararg, so callers list ids directly, and nothing here stops a call with no ids
 * from reaching setTags.
 */
class ReInviteMember(private val projectId: Long, private vararg val userIds: String ) : SyncUpload() {

    override fun onStart() {
        PPApplication.getApiClient().setTags(projectId, userIds, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully re-invited pending members")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag(TAG, "(API) Failed to re-invite pending members: ${error.message()}")
                // isTooManyRequests selects the too-many-requests message here; every other failure gets
                // the default message.
                val errorMessage = if (error.isTooManyRequests()) R.string.too_many_requests else R.string.error_default
                setErrorAndMessage(error, PPApplication.getApp().getString(errorMessage))
            }
        })
    }
}
