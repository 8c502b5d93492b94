/*
 * Minimal project reference with an id and a name, made Parcelable by writing the id as a long and
 * then the name; createFromParcel reads them back in that same order.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiSimpleProject(
    var id: Long,
    val name: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ApiSimpleProject> {
                override fun createFromParcel(parcel: Parcel): ApiSimpleProject =
                    ApiSimpleProject(parcel.readLong(), parcel.readString()!!)

                override fun newArray(size: Int): Array<ApiSimpleProject?> = arrayOfNulls(size)
            }
    }
}
