/*
 * Holds a user's profile and mobile settings, converts it to and from the sync layer's ApiUser,
 * and flattens it into an Android Parcel and back. The display name and avatar URL are derived
 * when read, while the stored values stay reachable through the renamed raw getters. Parceling
 * depends on writeToParcel and CREATOR sharing one field order.
 */
package com.telrirex.octopi.data

import app.api.AccountStore
import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiUser
import util.HashUtils

data class User(
    private val id: Long,
    @get:JvmName("getRawName") val name: String?,
    val firstName: String?,
    val lastName: String?,
    @get:JvmName("getRawAvatarUrl") val avatarUrl: String?,
    val email: String?,
    val title: String?,
    val organisationName: String?,
    val homePhone: String?,
    val mobilePhone: String?,
    val workPhone: String?,
    val description: String?,
    val pinProtectionMobile: Int = 0,
    var mobileOfflineSync: Boolean = false,
    var mobileSessionLength: Int? = null
) : UserBase {

    override fun getId(): Long = id

    /**
     * When name is null, firstName and lastName are joined by one space, so Ann and Lee give Ann
     * Lee.
     */
    override fun getName(): String = name ?: "$firstName $lastName"

    override fun getAvatarUrl(): String = HashUtils.resolveAvatar(avatarUrl)

    /**
     * Arguments are positional, so their order must match ApiUser's constructor; the raw avatarUrl
     * is sent, not the resolved one.
     */
    fun createApiModel() = ApiUser(
        id, name, firstName, lastName, avatarUrl, email, title, organisationName,
        homePhone, mobilePhone, workPhone, description, pinProtectionMobile,
        mobileOfflineSync, mobileSessionLength
    )

    companion object {
        fun create(api: ApiUser) = User(
            api.id, api.name, api.firstName, api.lastName, api.avatar, api.email, api.title,
            api.organisationName, api.homePhone, api.mobilePhone, api.workPhone,
            api.description, api.pinProtectionMobile, api.mobileOfflineSync,
            api.mobileSessionLength
        )

        fun getNoAvatarUrl() = "${AccountStore.getInstance().app}/ppi/2009/no_pic.png"

        // Keeps input order; an empty list gives an empty list.
        fun create(apiUsers: List<ApiUser>): List<User> =
            apiUsers.map { create(it) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            // Reads in writeToParcel's order: the id, eleven strings, the PIN int, the offline
            // flag as 0 or 1, then the session length.
            override fun createFromParcel(parcel: Parcel) = User(
                parcel.readLong(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt(), parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * A change here must be mirrored in CREATOR, or every later field is read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(avatarUrl)
        parcel.writeString(email)
        parcel.writeString(title)
        parcel.writeString(organisationName)
        parcel.writeString(homePhone)
        parcel.writeString(mobilePhone)
        parcel.writeString(workPhone)
        parcel.writeString(description)
        parcel.writeInt(pinProtectionMobile)
        parcel.writeInt(if (mobileOfflineSync) 1 else 0)
        // Presence flag, followed by the value only when it is set
        val sessionLength = mobileSessionLength
        if (sessionLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sessionLength)
        }
    }
}
