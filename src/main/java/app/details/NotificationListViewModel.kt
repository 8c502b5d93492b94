/*
 * Lists every stored notification and reloads through the inherited live data whenever the
 * Notification table changes.
 */
package app.details

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Notification

class NotificationListViewModel: DatabaseObserverViewModel<List<Notification>>() {

    private val observedTables = simpleNamesOf(Notification.Companion)

    override fun getTableNames(): Array<String> {
        return observedTables
    }

    override fun loadData(db: AppDatabase): List<Notification> {
        return db.notificationDao().getAll()
    }

}
