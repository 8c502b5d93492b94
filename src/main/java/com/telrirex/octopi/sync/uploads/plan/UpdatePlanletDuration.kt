/*
 * Sends a new duration for one planlet and, once the server answers, writes the returned duration
 * and end date for each planlet in the response. Unlike UpdatePlanlet it changes nothing locally
 * before the upload, and the local data changes only in onSave, from apiResponse, followed by a
 * fetch of the project's planlets.
 */
package com.telrirex.octopi.sync.uploads.plan

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import app.sync.fetch.ProjectPlanletsFetch
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiUpdatePlanletDuration
import org.json.JSONObject

class UpdatePlanletDuration(private val projectId: Long, private val planletId: Long, private val duration: Int) : SyncUpload() {
    /**
     * Set in the success callback and read by onSave; it stays null until a successful response
     * arrives.
     */
    private var apiResponse: List<ApiUpdatePlanletDuration>? = null

    override fun onSave() {
        val database = AppDatabase.get()
        // All entries are written in one transaction, so a response covering several planlets is
        // stored together; a null response writes nothing.
        database.runInTransaction {
            apiResponse
                    ?.forEach {
                        database.planletDao().updateDuration(it.id, it.duration, it.endDate)
                    }
        }

        // The fetch is requested even when apiResponse was null.
        SyncManager.getInstance().requestFetch(ProjectPlanletsFetch(projectId))
    }

    override fun onStart() {
        val json = JSONObject()
        json.put("duration", duration)

        val body = json.toString().toRequestBody("application/json".toMediaType())
        PPApplication.getApiClient().updatePlanletDuration(projectId, planletId, body, object : ApiCallback<Any> {
            override fun success(result: ApiResponse<Any>) {
                Logger.logWithTag(TAG, "Successfully updated planlet duration")
                // The response data is taken as a list of per-planlet duration updates.
                apiResponse = result.data as List<ApiUpdatePlanletDuration>
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "Failed to update planlet duration")
                setErrorAndMessage(error, PPApplication.getApp().getString(R.string.an_error_occurred_please_try_again_later))
            }
        })
    }

    companion object {
        private val TAG = UpdatePlanletDuration::class.java.simpleName
    }
}
