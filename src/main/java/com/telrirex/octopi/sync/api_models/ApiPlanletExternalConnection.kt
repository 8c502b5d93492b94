/*
 * Carries a single connected planlet id through an Android Parcel as one long value.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiPlanletExternalConnection(val connectedPlanletId: Long) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads back exactly one long, so any field added here must be written
        // and read in the same order.
        parcel.writeLong(connectedPlanletId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiPlanletExternalConnection> {
        override fun createFromParcel(parcel: Parcel): ApiPlanletExternalConnection {
            return ApiPlanletExternalConnection(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ApiPlanletExternalConnection?> {
            return arrayOfNulls(size)
        }
    }
}
