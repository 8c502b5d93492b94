/*
 * Sends a set of e-mail addresses to the dry-invite endpoint and keeps the server's answer in
 * apiResult for the caller to read. Nothing is written to the local database. A failure only
 * records the error.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiDryInviteMembers

class DryInviteMembers(private val projectId: Long, private val emails: Set<String>) : SyncUpload() {

    /**
     * Public result; it stays null unless the request succeeded.
     */
    var apiResult: ApiDryInviteMembers? = null

    override fun onStart() {
        // The set becomes one string joined by commas with no spaces, so two addresses are sent as
        // "first,second".
        PPApplication.getApiClient().dryInviteMembers(projectId, emails.joinToString(","), object : ApiCallback<ApiDryInviteMembers> {
            override fun success(result: ApiResponse<ApiDryInviteMembers>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully dry invited member")
                apiResult = result.data
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                // No log entry and no message for the user on failure.
                setError(error)
            }

        })
    }
}
