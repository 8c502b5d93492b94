/*
 * Holds highlighted name, description and comment fragments for a search hit, each list possibly
 * null, and makes them Parcelable. Creator reads the three lists back in the order writeToParcel
 * wrote them, so the two methods must change together.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiSearchHighlight(
    val name: List<String>?,
    val description: List<String>?,
    @SerializedName("comments.text")
    val comment: List<String>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiSearchHighlight> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(name)
        parcel.writeStringList(description)
        parcel.writeStringList(comment)
    }

    class Creator : Parcelable.Creator<ApiSearchHighlight> {
        /**
         * A list that was null when written comes back as null, so null survives the round trip.
         */
        override fun createFromParcel(parcel: Parcel): ApiSearchHighlight {
            return ApiSearchHighlight(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ApiSearchHighlight?> {
            return arrayOfNulls(size)
        }
    }
}
