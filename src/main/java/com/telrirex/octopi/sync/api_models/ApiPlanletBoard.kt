/*
 * Wraps a board id as a Parcelable. writeToParcel writes it as a single long, and CREATOR reads
 * that one long back to rebuild the object.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiPlanletBoard(val id: Long): Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object: Parcelable.Creator<ApiPlanletBoard> {
            override fun createFromParcel(parcel: Parcel) = ApiPlanletBoard(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<ApiPlanletBoard>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
    }
}
