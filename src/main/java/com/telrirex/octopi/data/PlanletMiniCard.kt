/*
 * Defines the Room row for a mini card that belongs to one planlet; the foreign key deletes a
 * planlet's cards with it, and the index on planletId serves lookups by planlet. The same class is
 * Parcelable and converts to and from the sync API model. It also provides a sort that puts
 * unfinished cards first.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiPlanletMiniCard

@Entity(tableName = "planlet_mini_cards", foreignKeys = [ForeignKey(entity = Planlet::class, parentColumns = ["id"], childColumns = ["planletId"], onDelete = ForeignKey.CASCADE)], indices = [Index("planletId")])
data class PlanletMiniCard(
        @PrimaryKey var id: Long,
        val planletId: Long,
        val projectId: Long,
        val boardId: Long?,
        val assigneeId: Long?,
        val labelId: Int?,
        val title: String,
        val done: Boolean
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; each nullable field is preceded
     * by an int flag, where 0 means null and no value follows.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0) {
    }

    fun createApiModel() = ApiPlanletMiniCard(id, planletId, projectId, boardId, assigneeId, labelId, title, done)

    /**
     * The order here must match the Parcel constructor; if one changes without the other, every
     * later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(planletId)
        parcel.writeLong(projectId)
        // The flag is written before the value, so the reader knows whether a long follows.
        if (boardId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(boardId)
        }
        if (assigneeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(assigneeId)
        }
        if (labelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labelId)
        }
        parcel.writeString(title)
        parcel.writeInt(if (done) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PlanletMiniCard> {
        override fun createFromParcel(parcel: Parcel) = PlanletMiniCard(parcel)

        override fun newArray(size: Int): Array<PlanletMiniCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanletMiniCard> = Creator()

        /**
         * Keeps the input order and maps the API's isDone onto done.
         */
        fun create(api: List<ApiPlanletMiniCard>): List<PlanletMiniCard> = api.map { apiCard ->
            PlanletMiniCard(apiCard.id, apiCard.planletId, apiCard.projectId, apiCard.boardId, apiCard.assigneeId, apiCard.labelId, apiCard.title, apiCard.isDone)
        }

        // Cards not done come first; cards with the same state are ordered by title, ignoring case
        fun sortOnDone(miniCards: MutableList<PlanletMiniCard>) {
            miniCards.sortWith { card1, card2 ->
                when {
                    // A done card compares greater, so it sorts after an unfinished one: an
                    // unfinished "beta" comes before a done "Alpha", while two unfinished cards
                    // "beta" and "Alpha" give "Alpha" first.
                    card1.done != card2.done -> if (card1.done) 1 else -1
                    else -> card1.title.compareTo(card2.title, ignoreCase = true)
                }
            }
        }
    }
}
