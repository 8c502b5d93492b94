package app.notifications

/**
 * Whether every notification the app fetched has been read.
 */
object NotificationState {
    @JvmStatic
    fun getInstance(): NotificationState = this

    var allRead: Boolean = false
        private set

    fun setAllRead(value: Boolean) {
        allRead = value
    }
}
