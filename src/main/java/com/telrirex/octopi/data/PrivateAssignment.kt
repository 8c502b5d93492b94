/*
 * Maps private assignments between the sync API model and a Room row that can also be passed as a
 * Parcelable. The checklist is flattened into an id plus total and done counts, which are the only
 * checklist data stored. The full checklist object has to be attached after loading. Whether an
 * item is overdue is computed on each read from dueDate and the current date.
 */
package com.telrirex.octopi.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
@Entity(tableName = "private_assignments")
data class PrivateAssignment(
        @PrimaryKey
        var id: Long = 0,
        var title: String = "",
        var description: String? = "",
        var isDone: Boolean = false,
        @TypeConverters(Converters::class)
        var doneDate: DateTime? = null,
        @TypeConverters(Converters::class)
        var dueDate: DateTime? = null,
        @TypeConverters(Converters::class)
        var createdTime: DateTime = DateTime.now(),
        var checklistId: String? = null,
        var checklistTotal: Int = 0,
        var checklistDone: Int = 0,
        @Ignore
        var checklist: Checklist? = null,
) : Parcelable {
    val isOverdue: Boolean
        get() {
            // Overdue means due before the start of today (in local time), so the
            // comparison is made against a DateTime without the "time" part.
            val now = DateTime()
            // Example: at 15:30 on a given day, today is midnight of that day, so a dueDate of
            // 09:00 the same day is not overdue, but one of 23:59 the day before is.
            val today = DateTime(now.year, now.monthOfYear, now.dayOfMonth, 0, 0)
            // With no dueDate the item is never overdue.
            return dueDate?.isBefore(today) ?: false
        }

    companion object {
        /**
         * A missing API checklist leaves checklistId null and both counts at 0.
         */
        fun create(api: ApiPrivateAssignment): PrivateAssignment {
            return PrivateAssignment(
                    id = api.id,
                    title = api.title,
                    description = api.description,
                    isDone = api.done,
                    doneDate = api.doneDate,
                    dueDate = api.dueDate,
                    createdTime = api.createdTime,
                    checklistId = api.checklist?.id,
                    checklistTotal = api.checklist?.total ?: 0,
                    checklistDone = api.checklist?.done ?: 0
            )
        }

        /**
         * Converts each element in order, and an empty list gives an empty list.
         */
        fun create(api: List<ApiPrivateAssignment>): List<PrivateAssignment> {
            return api.map { create(it) }
        }
    }
}
