/*
 * Lightweight user reference that can be passed between Android components as a Parcel; all name
 * and avatar fields are nullable, and userName builds a display name from them.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiSimpleUser(
    val id: Long,
    val name: String?,
    val firstName: String?,
    val lastName: String?,
    @SerializedName(alternate = ["avatar_source", "image"], value = "avatar")
    val avatar: String?,
) : Parcelable {

    /**
     * Uses name when it is set, otherwise joins the first and last names, so Ada and Lovelace give
     * "Ada Lovelace".
     */
    fun userName(): String = name ?: "$firstName $lastName"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ApiSimpleUser> {
                override fun createFromParcel(parcel: Parcel): ApiSimpleUser =
                    ApiSimpleUser(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<ApiSimpleUser?> = arrayOfNulls(size)
            }
    }
}
