/*
 * Sets or clears the favorite flag of one notification. prepare writes the flag locally, onStart
 * sends it to the server as JSON and reports success or stores the error, and revert writes the
 * opposite flag back.
 */
package com.telrirex.octopi.sync.uploads.notifications

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import org.json.JSONObject

class UpdateNotificationFavorite(private val id: String, private val favorite: Boolean) : SyncUpload() {

    override fun onStart() {
        val json = JSONObject()
        // The body becomes {"state": favorite}, e.g. {"state":true} when marking as favorite.
        json.put("state", favorite)
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        PPApplication.getApiClient().updateFavorite(id, requestBody, object : ApiCallback<ResponseBody> {
            override fun success(response: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully updated notification favorite")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to update notification favorite: ${error.message}")
                setError(error)
            }
        })
    }

    override fun prepare() {
        super.prepare()
        AppDatabase.get().notificationDao().updateFavorite(id, favorite)
    }

    override fun revert() {
        super.revert()
        // Restores by negating the requested value instead of reading a saved one, so
        // favorite=true always reverts to false, whatever the flag held before prepare.
        AppDatabase.get().notificationDao().updateFavorite(id, !favorite)
    }
}
