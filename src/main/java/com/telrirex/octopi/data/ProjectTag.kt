/*
 * Holds a tag with a string id, a project id, a name and a color number. colorValue resolves the
 * number through CardLabelColor. The Parcel methods write and read the four fields in one shared
 * order.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

data class ProjectTag(
    val id: String,
    val projectId: Long,
    val name: String,
    val colorNumber: Int
) : Parcelable {
    fun colorValue(): Int = CardLabelColor.createFromNumber(colorNumber).value

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel, which reads id and name with !!, so both must be
     * non-null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(projectId)
        out.writeString(name)
        out.writeInt(colorNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectTag> {
            override fun createFromParcel(parcel: Parcel): ProjectTag {
                return ProjectTag(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ProjectTag?> = arrayOfNulls(size)
        }
    }
}
