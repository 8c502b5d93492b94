/*
 * Passes a label's integer category through an Android Parcel.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiPlanletLabel(val category: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the category is written, and createFromParcel reads one int back. Both sides must
        // change together to stay in step.
        parcel.writeInt(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiPlanletLabel> {
        override fun createFromParcel(parcel: Parcel): ApiPlanletLabel {
            return ApiPlanletLabel(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ApiPlanletLabel?> {
            return arrayOfNulls(size)
        }
    }
}
