/*
 * Carries five optional integer settings of an assignment across a Parcel, writing a presence flag
 * before each value so that null survives the round trip.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiAssignmentMeta(
        val kind: Int?,
        var impact: Int?,
        var probability: Int?,
        var priority: Int?,
        var labelId: Int?
) : Parcelable {


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApiAssignmentMeta> = Creator()
    }

    class Creator : Parcelable.Creator<ApiAssignmentMeta> {

        /**
         * Reads a flag, then a value only when the flag is nonzero, in the kind, impact,
         * probability, priority, labelId order writeToParcel uses; reordering either side shifts
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): ApiAssignmentMeta = ApiAssignmentMeta(
            kind = if (parcel.readInt() == 0) null else parcel.readInt(),
            impact = if (parcel.readInt() == 0) null else parcel.readInt(),
            probability = if (parcel.readInt() == 0) null else parcel.readInt(),
            priority = if (parcel.readInt() == 0) null else parcel.readInt(),
            labelId = if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<ApiAssignmentMeta?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {

        // Present values write flag 1 then the value, so kind = 5 becomes 1, 5; null writes only
        // 0.
        kind?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        impact?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        probability?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        priority?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        labelId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

    }
}
