/*
 * Records a name mentioned in a comment, with its project, user and a type string, and carries it
 * through a Parcel. The CREATOR reads the five fields in the same order writeToParcel writes them.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

data class CommentMentionedName(
    var commentId: String,
    val projectId: Long,
    val userId: Long,
    val name: String,
    var type: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentId)
        parcel.writeLong(projectId)
        parcel.writeLong(userId)
        parcel.writeString(name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isUserType(): Boolean {
        // Case is ignored, so "user" and "USER" both count as the User type.
        return type.equals("User", ignoreCase = true)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentMentionedName> =
            object : Parcelable.Creator<CommentMentionedName> {
                override fun createFromParcel(parcel: Parcel): CommentMentionedName {
                    // Each string read uses !!, so a parcel holding a null commentId, name or type
                    // throws here.
                    return CommentMentionedName(
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<CommentMentionedName?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
