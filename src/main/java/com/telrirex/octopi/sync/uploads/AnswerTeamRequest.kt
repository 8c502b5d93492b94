/*
 * Sends the user's answer to a team request to the API. Locally, it drops the stored request and
 * queues a refetch of that team's assignments. onStart builds a JSON body from the action, the
 * message and the optional assignee, and the callback reports the outcome through setError or
 * uploadSuccessful. onSave touches only the local database and the sync queue and reads nothing
 * from the server response.
 */
package com.telrirex.octopi.sync.uploads

import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType
import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncManager
import app.sync.fetch.TeamAssignmentsSync
import app.support.Logger

class AnswerTeamRequest(
        private val teamId: Long,
        private val requestId: Long,
        private val action: String,
        private val assigneeId: Long?,
        private val message: String?) : SyncUpload() {

    override fun onSave() {
        AppDatabase.get().teamRequestDao().delete(requestId)
        // Queued after the local delete so that the team's assignments are reloaded from the
        // server.
        SyncManager.getInstance().add(TeamAssignmentsSync(teamId))
    }

    override fun onStart() {
        val json = JsonObject()
        json.addProperty("action", action)
        // A null message is sent as an empty string, so the message key is always present in the
        // body.
        json.addProperty("message", this.message ?: "")
        // assignee_id is left out of the body entirely when no assignee is given, rather than sent
        // as null.
        assigneeId?.let { json.addProperty("assignee_id", it) }
        val callback = object : ApiCallback<ResponseBody> {
            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "Failed to answer team request: ${error.message()}")
                setError(error)
            }

            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "Successfully answered team request")
                uploadSuccessful()
            }
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        PPApplication.getApiClient().answerTeamRequest(teamId, requestId, body, callback)
    }

    companion object {

        private val TAG = AnswerTeamRequest::class.java.toString()
    }
}
