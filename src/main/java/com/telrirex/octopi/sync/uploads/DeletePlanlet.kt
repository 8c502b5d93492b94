/*
 * Deletes a planlet on the server. On save it starts a fetch of all of the project's planlets
 * instead of editing the local tables. Every failure, including not-found, sets the error without
 * a message for the user.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import app.sync.fetch.ProjectPlanletsFetch
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.SyncManager

class DeletePlanlet(
    private val projectId: Long,
    private val planletId: Long,
    private val parentId: Long
) : SyncUpload() {

    override fun onStart() {
        PPApplication.getApiClient().deletePlanlet(projectId, planletId, object : ApiCallback<JsonObject> {
            override fun success(result: ApiResponse<JsonObject>) {
                // The label names the outer class so the planletId property is read explicitly.
                Logger.logWithTag("SimpleUploads", "(API) Deleted planlet: ${this@DeletePlanlet.planletId}")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to delete planlet: ${error.description()}")
                setError(error)
            }
        })
    }

    /**
     * No local row is deleted directly; local planlet state depends on the fetch started below.
     */
    override fun onSave() {
        // Reload the project's planlets from the server
        SyncManager.getInstance().startFetch(ProjectPlanletsFetch(projectId))
    }
}
