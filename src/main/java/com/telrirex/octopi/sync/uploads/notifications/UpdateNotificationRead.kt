/*
 * Sets the read state of a notification and, for aggregate types, of its unread siblings from the
 * same source. prepare collects the affected rows into oldNotifications before changing them and
 * then updates each one locally. onStart sends all their ids with a {"state": read} body, and
 * revert writes the collected rows back. onStart depends on prepare having filled the set;
 * otherwise the id list is empty.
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
import com.telrirex.octopi.data.Notification
import org.json.JSONObject

class UpdateNotificationRead(private val id: String, private val read: Boolean) : SyncUpload() {

    /**
     * The affected rows as loaded before updateRead ran, used both for the request ids and to
     * restore the old values on revert.
     */
    private val oldNotifications = HashSet<Notification>()

    override fun onStart() {
        val json = JSONObject()
        json.put("state", read)
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val ids = oldNotifications.joinToString (",") { it.id }
        PPApplication.getApiClient().updateRead(ids, requestBody, object : ApiCallback<ResponseBody> {
            override fun success(response: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully updated notification read")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to update notification read: ${error.message}")
                setError(error)
            }
        })
    }

    override fun prepare() {
        super.prepare()
        val notification = AppDatabase.get().notificationDao().get(id)
        if (notification != null) {
            // Unread aggregated notifications sharing the same source are updated together
            if (notification.sourceId != null && notification.type in Notification.aggregateTypes) {
                // Only unread siblings are taken, so siblings that are already read keep their
                // state and are neither sent nor reverted.
                oldNotifications.addAll(AppDatabase.get().notificationDao().getAll().filter { !it.read && it.sourceId == notification.sourceId })
            }
            oldNotifications.add(notification)
        }
        oldNotifications.forEach {
            AppDatabase.get().notificationDao().updateRead(it.id, read)
        }
    }

    override fun revert() {
        super.revert()
        AppDatabase.get().notificationDao().update(oldNotifications.toList())
    }
}
