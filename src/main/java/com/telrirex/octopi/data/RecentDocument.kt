/*
 * Room entity for one recently opened document, with its DocumentV1 fields embedded in the same
 * row and sortKey giving its place in the list. It is Parcelable by hand, so writeToParcel and
 * CREATOR must handle id, sortKey and the document in the same order.
 */
package com.telrirex.octopi.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RecentDocument(@PrimaryKey val id: Long,
                          var sortKey: Int,
                          @Embedded val document: DocumentV1) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeInt(sortKey)
        // The embedded document is written last, and CREATOR reads it back through the
        // parcelize-generated creator after the two numbers.
        document.writeToParcel(parcel, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecentDocument> = object : Parcelable.Creator<RecentDocument> {

            override fun createFromParcel(parcel: Parcel) = RecentDocument(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcelableCreator<DocumentV1>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<RecentDocument>(size)
        }
    }
}
