/*
 * Describes an issue type and lets an Android Parcel carry it as a long id, an int displayOrder,
 * then a string title.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiIssueType(
        val id: Long,
        val displayOrder: Int,
        val title: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.id)
        out.writeInt(this.displayOrder)
        out.writeString(this.title)
    }

    class Creator: Parcelable.Creator<com.telrirex.octopi.sync.api_models.ApiIssueType> {
        /**
         * Reads the fields in the order writeToParcel writes them; the !! throws if the title slot
         * holds null.
         */
        override fun createFromParcel(parcel: Parcel) = ApiIssueType(parcel.readLong(), parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<com.telrirex.octopi.sync.api_models.ApiIssueType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.telrirex.octopi.sync.api_models.ApiIssueType> = com.telrirex.octopi.sync.api_models.ApiIssueType.Creator()
    }
}
