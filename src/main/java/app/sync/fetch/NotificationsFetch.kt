/*
 * Fetches the notification list and replaces the stored notifications with it. When none of them
 * is unread, the notification state is flagged as all read.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import app.notifications.NotificationState
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiNotificationResponse

class NotificationsFetch : CachedFetchTask<ApiNotificationResponse>() {
    override fun fetch(
        service: TelrirexApiClient,
        callback: ApiCallback<ApiNotificationResponse>
    ) {
        service.getNotifications(callback)
    }

    public override fun fetchOnSave() {
        var unreadCount = 0
        for (notification in data.notifications) {
            if (!notification.read) {
                unreadCount++
            }
        }
        // This only ever sets the flag to true. When some notifications are unread, setAllRead is
        // not called, so a flag set earlier is not cleared here.
        if (unreadCount == 0) {
            NotificationState.getInstance().setAllRead(true)
        }
        AppDatabase.get().notificationDao().replaceAll(data.notifications)
    }
}
