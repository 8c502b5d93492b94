/*
 * Lets a nullable reported time cross an Android Parcel. It writes a presence flag and then, when
 * set, the long value.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiPlanletReportedTime(val reportedTime: Long?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing 1 before the long lets the reader tell a stored value from null, which is
        // written as a bare 0.
        if (reportedTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(reportedTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiPlanletReportedTime> {
        override fun createFromParcel(parcel: Parcel): ApiPlanletReportedTime {
            // The flag is read first, so a 0 yields null without consuming a long from the parcel.
            return ApiPlanletReportedTime(if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<ApiPlanletReportedTime?> {
            return arrayOfNulls(size)
        }
    }
}
