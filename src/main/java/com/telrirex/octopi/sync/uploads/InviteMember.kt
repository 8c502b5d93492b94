package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiError
import okhttp3.ResponseBody

/**
 * Sends all invitees in one request: the email addresses and group ids are each joined into a
 * single comma-separated string, so an empty list is sent as an empty string.
 */
class InviteMember(private val projectId: Long, private val emails: List<String>,
                            private val groupIds: List<Long>, private val message: String) : SyncUpload() {

    override fun onStart() {
        PPApplication.getApiClient().updateProjectSettings(projectId, emails.joinToString(","), groupIds.joinToString(","), false, false,
                message, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully invited member")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag(TAG, "(API) Failed to invite member: ${error.message()}")
                var errorMessage = PPApplication.getApp().getString(R.string.error_default)
                // Falls back to the default message unless the error body maps to the
                // too-many-invitees case, or a too-many-requests answer picks the access-denied message.
                if (error.hasBody()) {
                    // The cast is unchecked, so it relies on getBody returning an ApiError
                    // instance for the class it is given.
                    val apiError = error.getBody(ApiError::class.java) as ApiError
                    if (apiError.isErrorTooManyInvitees) {
                        errorMessage = PPApplication.getApp().getString(R.string.invite_no_invites_left_message)
                    }
                } else if (error.isTooManyRequests()) {
                    errorMessage = PPApplication.getApp().getString(R.string.invite_access_denied_to_invitation)
                }
                setErrorAndMessage(error, errorMessage)
            }
        })
    }
}
