/*
 * Marks every notification read: prepare updates the local database at once, then onStart asks the
 * server to do the same and either reports the upload successful or records the API error.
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

class MarkAllNotificationsAsRead : SyncUpload() {

    override fun onStart() {
        PPApplication.getApiClient().readAllNotifications(object : ApiCallback<ResponseBody> {
            override fun success(response: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully read all notifications")
                uploadSuccessful()
            }

            override fun failed(error: ApiError2) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to read notifications: ${error.message}")
                setError(error)
            }
        })
    }

    /**
     * Runs without calling super.prepare, and the class defines no revert, so nothing here
     * restores the earlier read states.
     */
    override fun prepare() {
        AppDatabase.get().notificationDao().markAllAsRead()
    }
}
