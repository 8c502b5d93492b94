/*
 * Room entity that holds only card ids, marking which cards are ongoing. The caller supplies the
 * id, which is not generated, and the entity is parcelled as that single long.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OngoingCard(
    @PrimaryKey
    val id: Long,
): Parcelable {
    companion object {
        /**
         * Reads back the one long that writeToParcel writes.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OngoingCard> {
            override fun createFromParcel(source: Parcel): OngoingCard {
                return OngoingCard(
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<OngoingCard?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeLong(id)
    }
}
