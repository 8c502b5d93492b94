/*
 * Renames one plan label. prepare writes newLabel into the local label row through setName,
 * onStart sends the rename to the server through updateEntry, and revert writes oldLabel back the
 * same way. Both prepare and revert call their super method first. A failed request reports the
 * API error together with the app's failed-to-edit alert title.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import app.support.Logger
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase

class UpdatePlanLabelName(
    private val projectId: Long,
    private val labelId: Int,
    private var oldLabel: String,
    private val newLabel: String
) : SyncUpload() {

    companion object {
        private val TAG = UpdatePlanLabelName::class.java.simpleName
    }

    override fun onStart() {
        // The body nests the name under the label id. For label 3 named "Phase A" it is
        // {"labels":{"3":{"name":"Phase A"}}}. Only this one label goes into the request.
        val body = JsonObject()
        val labels = JsonObject()
        val newObject = JsonObject()
        newObject.addProperty("name", newLabel)
        labels.add(labelId.toString(), newObject)
        body.add("labels", labels)

        PPApplication.getApiClient().updateEntry(projectId, body.toString().toRequestBody("application/json".toMediaType()), object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully updated label name")
                uploadSuccessful()
            }

            override fun failed(apiError: ApiError2) {
                Logger.logWithTag(TAG, "(API) Failed to updateLabelName: $apiError")
                setErrorAndMessage(apiError, PPApplication.getApp().getString(R.string.alert_title_failed_to_edit))
            }
        })
    }

    override fun prepare() {
        super.prepare()
        AppDatabase.get().planLabelDao().setName(projectId, labelId, newLabel)
    }

    override fun revert() {
        super.revert()
        AppDatabase.get().planLabelDao().setName(projectId, labelId, oldLabel)
    }
}
