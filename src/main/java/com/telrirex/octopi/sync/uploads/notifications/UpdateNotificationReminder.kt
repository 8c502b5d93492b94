/*
 * Sets or removes the reminder time of one notification. prepare remembers the current local
 * reminderTime and writes the new value, and revert writes the remembered value back. onStart
 * picks the server call: a null epochSeconds removes the reminder and any other value sets it.
 * Both calls end by reporting success or storing the API error.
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

class UpdateNotificationReminder(private val id: String, private val epochSeconds: Long?): SyncUpload() {

    /**
     * Reminder time from before prepare ran; it stays null when the row is missing or had no
     * reminder, so revert then writes null.
     */
    private var oldTime: Long? = null

    override fun onStart() {
        // Null means clear, which matches prepare, since prepare also stores null locally in that
        // case.
        if (epochSeconds == null) {
            removeReminder()
        } else {
            updateReminder()
        }
    }

    override fun prepare() {
        super.prepare()
        val notification = AppDatabase.get().notificationDao().get(id)
        oldTime = notification?.reminderTime
        AppDatabase.get().notificationDao().updateReminderTime(id, epochSeconds)
    }

    override fun revert() {
        super.revert()
        AppDatabase.get().notificationDao().updateReminderTime(id, oldTime)
    }

    private fun updateReminder() {
        val json = JSONObject()
        // Sends the time as {"set_for": epochSeconds}; this is only reached when epochSeconds is
        // non-null.
        json.put("set_for", epochSeconds)
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        PPApplication.getApiClient().updateReminder(id, requestBody, object : ApiCallback<ResponseBody> {
            override fun success(response: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully updated reminder")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to update reminder: ${error.message}")
                setError(error)
            }

        })
    }

    private fun removeReminder() {
        // Removal sends no body, only the notification id.
        PPApplication.getApiClient().removeReminder(id, object : ApiCallback<ResponseBody> {
            override fun success(response: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully removed reminder")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to remove reminder: ${error.message}")
                setError(error)
            }
        })
    }
}
