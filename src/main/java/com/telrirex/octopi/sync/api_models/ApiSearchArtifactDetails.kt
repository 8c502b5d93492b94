/*
 * Makes a search result's id, name and project Parcelable by hand. writeToParcel writes id, then
 * name, then lets the project write its own fields, and Creator reads them back in exactly that
 * order, handing the project part to SimpleProject.CREATOR.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.data.SimpleProject

data class ApiSearchArtifactDetails(
        val id: String,
    val name: String,
    val project: SimpleProject
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiSearchArtifactDetails> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        project.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<ApiSearchArtifactDetails> {
        /**
         * If the parcel holds a null where id or name was expected, the !! throws, because both
         * properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): ApiSearchArtifactDetails {
            return ApiSearchArtifactDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                SimpleProject.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ApiSearchArtifactDetails?> {
            return arrayOfNulls(size)
        }
    }
}
