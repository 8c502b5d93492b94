/*
 * Deletes one notification, plus aggregated notifications from the same source, both locally and
 * on the server. prepare finds the rows, removes them from the database and keeps them in
 * oldNotifications. onStart sends their ids to the API and then reports success or records the
 * error, and revert reinserts the kept rows. onStart reads only what prepare collected, so prepare
 * must run first.
 */
package com.telrirex.octopi.sync.uploads.notifications

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import okhttp3.ResponseBody
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Notification

class DeleteNotification(private val id: String) : SyncUpload() {

    /**
     * Rows removed by prepare, kept so that onStart can build the id list and revert can reinsert
     * them.
     */
    private val oldNotifications = HashSet<Notification>()

    override fun onStart() {
        // Joins the ids with commas, e.g. rows with ids a and b give "a,b"; when prepare found no
        // row the set is empty and this is an empty string.
        val ids = oldNotifications.joinToString(",") { it.id }
        PPApplication.getApiClient().deleteNotifications(ids, object : ApiCallback<ResponseBody> {
            override fun success(response: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully deleted notification")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to delete notification: ${error.message}")
                setError(error)
            }
        })
    }

    override fun prepare() {
        super.prepare()
        val notification = AppDatabase.get().notificationDao().get(id)
        if (notification != null) {
            // Aggregated notifications sharing the same source are deleted together
            if (notification.sourceId != null && notification.type in Notification.aggregateTypes) {
                // The filter also matches the looked-up notification itself, since it shares its
                // own sourceId.
                oldNotifications.addAll(AppDatabase.get().notificationDao().getAll().filter { it.sourceId == notification.sourceId })
            }
            oldNotifications.add(notification)
        }
        AppDatabase.get().notificationDao().delete(oldNotifications.toList())
    }

    override fun revert() {
        super.revert()
        AppDatabase.get().notificationDao().insert(oldNotifications.toList())
    }
}
