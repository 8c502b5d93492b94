/*
 * Holds a user's id, display name and raw avatar value, filling UserBase and carrying the fields
 * through parcels as long, string, string. Factories build it from ApiSimpleUser, ApiUser or a
 * list of ApiSimpleUser, and createApiModel turns it back into ApiSimpleUser. The avatar is kept
 * as received; only getAvatarUrl runs it through HashUtils.toAvatarUrl, so the stored value and
 * the exposed URL differ.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

import com.telrirex.octopi.sync.api_models.ApiSimpleUser
import com.telrirex.octopi.sync.api_models.ApiUser

import util.HashUtils

/**
 * All properties have defaults, so SimpleUser() yields id 0, an empty name and no avatar.
 */
data class SimpleUser(
    var userId: Long = 0L,
    var userName: String = "",
    var avatar: String? = null
) : UserBase, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeString(avatar)
    }

    fun createApiModel(): ApiSimpleUser {
        // The two middle ApiSimpleUser arguments are always sent as null; only id, name and avatar
        // survive the round trip.
        return ApiSimpleUser(userId, userName, null, null, avatar)
    }

    override fun getId(): Long {
        return userId
    }

    override fun getName(): String {
        return userName
    }

    override fun getAvatarUrl(): String? {
        return HashUtils.toAvatarUrl(avatar)
    }

    companion object {
        fun create(api: ApiSimpleUser): SimpleUser {
            return SimpleUser(
                userId = api.id,
                userName = api.userName(),
                avatar = api.avatar
            )
        }

        fun create(api: ApiUser): SimpleUser {
            return SimpleUser(
                userId = api.id,
                userName = api.userName()!!,
                avatar = api.avatar
            )
        }

        fun create(apiUsers: List<ApiSimpleUser>): List<SimpleUser> {
            // Sized to the input up front; an empty list gives an empty result, and order follows
            // the input.
            val simpleUsers = ArrayList<SimpleUser>(apiUsers.size)
            apiUsers.forEach { anApiUser ->
                simpleUsers.add(create(anApiUser))
            }
            return simpleUsers
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleUser> {
            // Field order must match writeToParcel: id, then name, then avatar.
            override fun createFromParcel(parcel: Parcel): SimpleUser {
                return SimpleUser(
                    userId = parcel.readLong(),
                    userName = parcel.readString(),
                    avatar = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SimpleUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
