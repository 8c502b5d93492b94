/*
 * Room access to the notifications table: single-row reads, flag updates, and replaceAll, which
 * swaps the whole table for a new API batch.
 */
package com.telrirex.octopi.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telrirex.octopi.sync.api_models.ApiNotification

@Dao
interface NotificationDao : BaseDao<Notification> {
    @Query("select * from notifications where id = :id")
    fun get(id: String): Notification?

    @Query("select * from notifications order by snoozeTime desc")
    fun getAll(): List<Notification>

    @Query("update notifications set isFavorite = :favorite where id = :id")
    fun updateFavorite(id: String, favorite: Boolean)

    @Query("update notifications set read = :read where id = :id")
    fun updateRead(id: String, read: Boolean)

    /**
     * Passing null clears the reminder time.
     */
    @Query("update notifications set snoozeTime = :reminderTime where id = :id")
    fun updateReminderTime(id: String, reminderTime: Long?)

    /**
     * Sets read on every row, with no filter.
     */
    @Query("update notifications set read = 1")
    fun markAllAsRead()

    @Query("delete from notifications")
    fun deleteAll()

    @Query("delete from notifications where id = :id")
    fun delete(id: String)

    /**
     * The delete and the insert run in one transaction, so a failure rolls back to the old rows
     * instead of leaving the table empty.
     */
    @Transaction
    fun replaceAll(items: List<ApiNotification>) {
        deleteAll()
        // Skip items whose source has a type but no id, and items of unknown type
        insert(items.filter {
            (it.source?.type == null || it.source?.id != null) && Notification.Type.fromType(it.type) != Notification.Type.UNKNOWN
        }
            .map {
                Notification.create(it)
            })
    }
}
