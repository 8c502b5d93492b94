/*
 * Describes one picked attachment, which travels between activities as a Parcelable. The secondary
 * constructors set id to 0. mimeType prefers documentMimeType. Otherwise local sources take the
 * type resolved from the URI, and cloud sources use their lowercased type name.
 */
package com.telrirex.octopi.uiglobal.pick_attachments

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.telrirex.octopi.utils.DocumentUtils
import java.util.Locale

data class PickAttachment(
    var id: Long,
    val name: String,
    @DrawableRes val iconResId: Int,
    val type: Type,
    val url: String,
    val documentId: Long = 0L,
    val documentMimeType: String? = null,
) : Parcelable {

    constructor(name: String, @DrawableRes iconResId: Int, type: Type, url: String) : this (
        0, name, iconResId, type, url, 0, null
    )

    constructor(name: String, @DrawableRes iconResId: Int, type: Type, url: String, documentId: Long, documentMimeType: String?) : this (
        0, name, iconResId, type, url, documentId, documentMimeType
    )

    enum class Type {
        CAMERA, FILES, TELRIREX, BOX, DROPBOX, GOOGLE, ONEDRIVE, SHAREPOINT
    }

    /**
     * For example, a DROPBOX entry with no documentMimeType yields "dropbox", while a FILES entry
     * whose URI has no resolvable type yields "".
     */
    val mimeType: String
        get() = documentMimeType ?: when(type) {
            Type.CAMERA, Type.FILES, Type.TELRIREX -> DocumentUtils.getMimeType2(uri) ?: ""
            else -> type.name.lowercase(Locale.US)
        }

    val uri: Uri
        get() = Uri.parse(url)

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel exactly. The type is written by name, so renaming an
     * enum constant makes older parcels fail in Type.valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(iconResId)
        parcel.writeString(type.name)
        parcel.writeString(url)
        parcel.writeLong(documentId)
        parcel.writeString(documentMimeType)
    }

    companion object CREATOR : Parcelable.Creator<PickAttachment> {
        /**
         * name, type and url are non-null in the constructor, so they are read with !!;
         * documentMimeType may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = PickAttachment(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            Type.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString(),
        )
        override fun newArray(size: Int) = arrayOfNulls<PickAttachment>(size)
    }
}
