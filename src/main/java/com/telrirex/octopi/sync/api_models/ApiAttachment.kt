/*
 * Describes a file attachment and makes it Parcelable as six longs and strings in one fixed order.
 */
package com.telrirex.octopi.sync.api_models

import android.os.Parcel
import android.os.Parcelable

data class ApiAttachment(
        val id: Long,
        private val documentId: Long,
        val name: String,
        val mimetype: String,
        val size: Long,
        val url: String
) : Parcelable {

    // Falls back to the attachment id when no document id is set.
    fun getDocumentId(): Long = if (documentId == 0L) id else documentId

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ApiAttachment> = Creator()
    }

    class Creator : Parcelable.Creator<ApiAttachment> {

        /**
         * Reads fields in the exact order writeToParcel writes them; since name, mimetype and url
         * are non-null, the !! assertions hold for parcels it wrote.
         */
        override fun createFromParcel(parcel: Parcel): ApiAttachment = ApiAttachment(
            id = parcel.readLong(),
            documentId = parcel.readLong(),
            name = parcel.readString()!!,
            mimetype = parcel.readString()!!,
            size = parcel.readLong(),
            url = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ApiAttachment?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        // Writes the raw documentId, not getDocumentId(), so a zero survives the round trip and
        // the fallback still applies after reading.
        writeLong(documentId)
        writeString(name)
        writeString(mimetype)
        writeLong(size)
        writeString(url)
    }
}
