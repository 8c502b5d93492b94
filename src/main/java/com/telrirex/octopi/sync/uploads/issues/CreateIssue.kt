/*
 * Creates an issue or a risk on the server and stores the server's copy locally. onStart tracks an
 * analytics event by kind and posts a JSON body built by createBody. On success the returned issue
 * is kept in apiIssue, which onSave writes into the issue table with replace.
 */
package com.telrirex.octopi.sync.uploads.issues

import analytics.AnalyticsEvent
import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.sync.api_models.ApiIssue
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CreateIssue(val projectId: Long, val kind: Issue.Kind, val name: String) : SyncUpload() {
    companion object {
        private val TAG = CreateIssue::class.java.simpleName
    }

    /**
     * Null until the server answers successfully; onSave skips the write while it is null.
     */
    var apiIssue: ApiIssue? = null

    /**
     * Produces JSON of the form {"name": name, "kind": {"value": kind value}}, with the kind's
     * value nested in its own object.
     */
    private fun createBody(): String {
        val body = JsonObject()

        body.addProperty("name", name)
        body.add("kind", JsonObject().apply {
            addProperty("value", kind.value)
        })

        return body.toString()
    }

    override fun onSave() {
        apiIssue?.let {
            AppDatabase.get().issueDao().replace(it)
        }
    }

    override fun onStart() {
        // ISSUE records ISSUE_CREATED and every other kind records RISK_CREATED; tracking happens
        // before the request is sent, whatever its outcome.
        if (kind == Issue.Kind.ISSUE)
            AnalyticsEvent.ISSUE_CREATED.track()
        else AnalyticsEvent.RISK_CREATED.track()

        val body = createBody().toRequestBody("application/json".toMediaType())

        PPApplication.getApiClient().createIssue(projectId, body, object : ApiCallback<ApiIssue> {
            override fun success(result: ApiResponse<ApiIssue>) {
                Logger.logWithTag(TAG, "Successfully created issue")

                apiIssue = result.data
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "Failed to create issue")
                setErrorAndMessage(error, PPApplication.getApp().getString(R.string.asset_conflict_server_failure))
            }
        })
    }
}
