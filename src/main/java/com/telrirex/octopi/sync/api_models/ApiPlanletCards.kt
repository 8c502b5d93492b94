/*
 * Carries a done and a total card count as a Parcelable. Both are written as ints with done first,
 * and CREATOR reads them in that same order, so swapping either side would exchange the two
 * counts.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiPlanletCards(
        val done: Int,
        val total: Int
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object: Parcelable.Creator<ApiPlanletCards> {
            override fun createFromParcel(parcel: Parcel) = ApiPlanletCards(
                    parcel.readInt(),
                    parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ApiPlanletCards>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(done)
        writeInt(total)
    }
}
