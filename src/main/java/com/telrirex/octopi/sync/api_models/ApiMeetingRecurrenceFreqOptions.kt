/*
 * Holds the optional day list and monthly settings of a meeting recurrence and lets Android pass
 * them in a Parcel; writeToParcel and CREATOR must handle the three fields in the same order.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiMeetingRecurrenceFreqOptions(
    val days: ArrayList<String>? = null,
    val monthlyFreq: String? = null,
    val monthlyDay: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as length -1, which createStringArrayList reads back as null.
        parcel.writeStringList(days)
        parcel.writeString(monthlyFreq)
        parcel.writeString(monthlyDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiMeetingRecurrenceFreqOptions> {
        override fun createFromParcel(parcel: Parcel): ApiMeetingRecurrenceFreqOptions {
            // Argument order matches the write order exactly.
            return ApiMeetingRecurrenceFreqOptions(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiMeetingRecurrenceFreqOptions?> {
            return arrayOfNulls(size)
        }
    }

}
