/*
 * Room entity for one recent board within a project, holding its name, done and total card counts,
 * owning project and sortKey as flat columns. create builds these rows from the API boards for one
 * project. The hand-written Parcelable code writes and reads the six fields in one fixed order.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiRecentProjectBoard

@Entity
data class RecentProjectBoard(
        @PrimaryKey val id: Long, val name: String, val cardsDone: Int, val cardsTotal: Int,
        val projectId: Long, var sortKey: Int) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(name)
        writeInt(cardsDone)
        writeInt(cardsTotal)
        writeLong(projectId)
        writeInt(sortKey)
    }

    companion object {

        /**
         * sortKey follows API order within one project, so the second board of project 7 is stored
         * with projectId 7 and sortKey 1.
         */
        fun create(projectId: Long, api: List<ApiRecentProjectBoard>) = api.mapIndexed { index, board ->
            RecentProjectBoard(
                    board.id, board.name, board.cards.done, board.cards.total, projectId, index
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RecentProjectBoard> = object : Parcelable.Creator<RecentProjectBoard> {

            override fun createFromParcel(parcel: Parcel) = RecentProjectBoard(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<RecentProjectBoard>(size)
        }
    }
}
