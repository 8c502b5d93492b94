/*
 * Holds one user's like on a comment and converts it to and from the API user model and Parcel
 * form. CREATOR must read fields in the order writeToParcel writes them: commentId, userId,
 * userName, userAvatar.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiSimpleUser

data class CommentLike(
    var commentId: String,
    val userId: Long,
    val userName: String,
    val userAvatar: String?
) : Parcelable {
    fun createApiModel(): ApiSimpleUser {
        // A like keeps only id, name and avatar, so the two middle arguments are passed as null.
        return ApiSimpleUser(userId, userName, null, null, userAvatar)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentId)
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeString(userAvatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentLike> = object : Parcelable.Creator<CommentLike> {
            // The !! reads throw if a null string comes back; only userAvatar may be null.
            override fun createFromParcel(parcel: Parcel): CommentLike {
                return CommentLike(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CommentLike?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every like gets the same commentId, and an empty list yields an empty list.
         */
        fun create(commentId: String, api: List<ApiSimpleUser>): List<CommentLike> {
            return api.map {
                CommentLike(commentId, it.id, it.userName(), it.avatar)
            }
        }
    }
}
