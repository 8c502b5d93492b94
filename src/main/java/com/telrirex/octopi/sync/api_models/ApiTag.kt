/*
 * Tag with a string id, a name and an optional integer color, parcelled field by field in
 * declaration order.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiTag(
    val id: String,
    val name: String,
    val color: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)

        // The nullable color is written with a presence flag: null writes a single 0, while color
        // 5 writes 1 and then 5.
        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(color)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ApiTag> {
                override fun createFromParcel(parcel: Parcel): ApiTag =
                    ApiTag(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                override fun newArray(size: Int): Array<ApiTag?> = arrayOfNulls(size)
            }
    }
}
