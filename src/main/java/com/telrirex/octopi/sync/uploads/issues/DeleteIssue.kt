/*
 * Deletes an issue by id on the server through a sync upload, and deletes the matching row from
 * the local issue table in onSave. Success and failure of the API call are logged under a fixed
 * tag, and a failure passes the API error on.
 */
package com.telrirex.octopi.sync.uploads.issues

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import okhttp3.ResponseBody

class DeleteIssue(private val issueId: Long) : SyncUpload() {
    override fun onSave() {
        AppDatabase.get().issueDao().delete(issueId)
    }

    override fun onStart() {
        PPApplication.getApiClient().deleteIssue(issueId, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Deleted issue: $issueId")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to delete issue: " + error.message)
                setError(error)

            }
        })
    }
}
