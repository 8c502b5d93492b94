/*
 * Moves one planlet under a new parent at a given sort order by sending a JSON body through the
 * API client's setLinkState call. onSave queues a refetch of the project's planlets, and onStart
 * builds the body and reports the callback result through uploadSuccessful or setError.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import app.sync.fetch.ProjectPlanletsFetch
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.SyncManager
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class MovePlanlet(private val projectId: Long, private val planletId: Long, private val parentId: Long?,
                  private val sortOrder: Int) : SyncUpload() {
    override fun onSave() {
        SyncManager.getInstance().addFetch(ProjectPlanletsFetch(projectId))
    }

    override fun onStart() {
        val jsonObject = JSONObject()
        // A null or non-positive parentId is sent as JSON null: parentId 0 gives "parent_id":
        // null, while parentId 12 gives "parent_id": 12.
        jsonObject.put("parent_id", if (parentId != null && parentId > 0) parentId else JSONObject.NULL)
        jsonObject.put("sort_order", sortOrder)
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        PPApplication.getApiClient().setLinkState(projectId, planletId, body, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Moved planlet")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag(TAG, "(API) Failed to move planlet: ${error.message()}")
                setError(error)
            }
        })
    }
}
