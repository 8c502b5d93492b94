/*
 * Lets a nullable estimate travel through an Android Parcel. writeToParcel and createFromParcel
 * must write and read the same sequence of values, or the fields after it would be misread.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiPlanletEstimatedTime(val estimatedTime: Long?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no nullable long, so an int flag comes first: 0 means null and 1 means a long
        // follows.
        if (estimatedTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(estimatedTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiPlanletEstimatedTime> {
        override fun createFromParcel(parcel: Parcel): ApiPlanletEstimatedTime {
            return ApiPlanletEstimatedTime(if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<ApiPlanletEstimatedTime?> {
            return arrayOfNulls(size)
        }
    }
}
