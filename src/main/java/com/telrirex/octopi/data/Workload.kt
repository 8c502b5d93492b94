/*
 * Pairs a user id with a workload status, built from the sync layer's ApiWorkload and parceled as
 * the id plus the status's enum name. Each status carries a string resource for its label and a
 * drawable for its icon.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiWorkload

data class Workload(val userId: Long, var status: Status): Parcelable {

    enum class Status(var stringId: Int, var iconId: Int) {
        NO_STATUS(R.string.workload_status_no_status, R.drawable.ic_workload_none),
        SLAMMED(R.string.workload_status_slammed, R.drawable.ic_workload_full),
        NOT_SLAMMED(R.string.workload_status_not, R.drawable.ic_workload_join);

        fun getLocalizedName(): String {
            return PPApplication.getApp().getString(stringId)
        }
    }

    companion object {
        /**
         * valueOf needs an exact, case-sensitive constant name; other text, such as slammed, falls
         * back to NO_STATUS.
         */
        fun create(apiWorkload: ApiWorkload) = try {
            Workload(apiWorkload.userId, Status.valueOf(apiWorkload.status))
        } catch (e: IllegalArgumentException) {
            Workload(apiWorkload.userId, Status.NO_STATUS)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Workload> {
            override fun createFromParcel(parcel: Parcel) =
                Workload(parcel.readLong(), Status.valueOf(parcel.readString()!!))

            override fun newArray(size: Int) = arrayOfNulls<Workload>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(userId)
        writeString(status.name)
    }
}
