/*
 * Holds one board column as a Room row that belongs to a board through boardId. It is built from
 * ApiBoardColumn and mapped back to it, and it writes its own Parcelable form with a flag in front
 * of the nullable wipLimit.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.telrirex.octopi.sync.api_models.ApiBoardColumn

/**
 * The primary key is the pair (columnId, boardId), so the same columnId can appear on different
 * boards. Deleting or re-keying a board cascades to its columns, and the index on boardId serves
 * the per-board lookups.
 */
@Entity(primaryKeys = ["columnId", "boardId"],
        indices = [Index("boardId")],
        foreignKeys = [ForeignKey(
                entity = Board::class,
                parentColumns = arrayOf("id"),
                childColumns = arrayOf("boardId"),
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE
        )])
data class BoardColumn(
        val columnId: Int,
        val boardId: Long,
        @ColumnInfo(collate = ColumnInfo.NOCASE) val name: String,
        var displayOrder: Int,
        val wipLimit: Int?
) : Parcelable {

    fun createApiModel(): ApiBoardColumn {
        return ApiBoardColumn(columnId, displayOrder, name, wipLimit)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(columnId)
        dest.writeLong(boardId)
        dest.writeString(name)
        dest.writeInt(displayOrder)
        // A leading 0 means there is no limit; a leading 1 is followed by the limit itself, so a
        // limit of 5 is written as 1, 5.
        when (wipLimit) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(wipLimit)
            }
        }
    }

    companion object {
        /**
         * The board id comes from the caller rather than from the API column.
         */
        fun create(boardId: Long, api: ApiBoardColumn): BoardColumn = BoardColumn(
                columnId = api.id,
                name = api.name,
                displayOrder = api.displayOrder,
                wipLimit = api.wipLimit,
                boardId = boardId
        )

        fun create(boardId: Long, api: List<ApiBoardColumn>) = api.map {
            create(boardId, it)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BoardColumn> {
            override fun createFromParcel(parcel: Parcel): BoardColumn {
                return BoardColumn(
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        }
                )
            }

            override fun newArray(size: Int): Array<BoardColumn?> {
                return arrayOfNulls(size)
            }
        }
    }
}
