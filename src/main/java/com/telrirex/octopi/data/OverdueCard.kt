/*
 * Stores cards per project and notStarted flag in the overdueCards table and passes them between
 * Android components as a Parcelable. The create functions build rows from API models and add the
 * project id and flag, which the API model lacks; createApiModel drops both again. writeToParcel
 * and createFromParcel must handle the same fields in the same order, because a Parcel carries no
 * field names.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiOverdueCard
import org.joda.time.DateTime

/**
 * notStartedFlag is part of the key, so one card id can have two rows in a project, one for each
 * flag value. The non-unique index on id serves lookups by id alone.
 */
@Entity(
    tableName = "overdueCards",
    primaryKeys = ["projectId", "id", "notStartedFlag"],
    indices = [Index("id", unique = false)]
)
data class OverdueCard(
    val id: Long,
    val projectId: Long,
    val boardId: Long,
    val planletId: Long?,
    @ColumnInfo(name = "notStartedFlag") val notStarted: Boolean,
    val title: String,
    val startDate: DateTime?,
    val dueDate: DateTime?,
    val labelId: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OverdueCard> {
            override fun createFromParcel(source: Parcel): OverdueCard {
                // Fields are read in the order writeToParcel wrote them. An int marker of 0 comes
                // before a null planletId, and no long follows it.
                return OverdueCard(
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readSerializable() as DateTime?,
                    source.readSerializable() as DateTime?,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<OverdueCard?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every API card gets the same projectId and notStarted. A missing labelId becomes -1, so
         * the stored labelId is never null.
         */
        fun create(projectId: Long, notStarted: Boolean, api: List<ApiOverdueCard>): List<OverdueCard> {
            return api.map { ac ->
                OverdueCard(
                    ac.id,
                    projectId,
                    ac.boardId,
                    ac.planletId,
                    notStarted,
                    ac.title,
                    ac.startDate,
                    ac.dueDate,
                    ac.labelId ?: -1,
                )
            }
        }

        /**
         * The project id here comes from the card's nested project, not from a parameter.
         */
        fun create(card: ApiCard, notStarted: Boolean): OverdueCard {
            return OverdueCard(
                card.id,
                card.project.id,
                card.boardId,
                card.planletId,
                notStarted,
                card.title,
                card.startDate,
                card.dueDate,
                card.labelId ?: -1
            )
        }
    }

    /**
     * The API model gets no projectId or notStarted, and -1 labels pass through unchanged.
     */
    fun createApiModel(): ApiOverdueCard {
        return ApiOverdueCard(
            id,
            boardId,
            planletId,
            title,
            startDate,
            dueDate,
            labelId
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(projectId)
        dest.writeLong(boardId)
        // For example, planletId 7 writes 1 and then 7, while null writes only 0.
        if (planletId == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeLong(planletId) }
        dest.writeInt(if (notStarted) 1 else 0)
        dest.writeString(title)
        dest.writeSerializable(startDate)
        dest.writeSerializable(dueDate)
        dest.writeInt(labelId)
    }
}
