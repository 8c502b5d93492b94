/*
 * Pairs a Board with a mutable id and sort key, and parcels the board inline after its own two
 * fields.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

data class RecentBoard(
    var id: Long,
    var sortKey: Int,
    val board: Board
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(sortKey)
        // The board writes into the same parcel, so createFromParcel must read id and sortKey
        // first, then pass the rest to Board.CREATOR.
        board.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecentBoard> {
            override fun createFromParcel(parcel: Parcel) = RecentBoard(
                parcel.readLong(),
                parcel.readInt(),
                Board.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<RecentBoard?> = arrayOfNulls(size)
        }
    }
}
