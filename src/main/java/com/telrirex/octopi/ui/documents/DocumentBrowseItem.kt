/*
 * Wraps a project, folder or document as one parcelable browse entry. The companion factories set
 * the id and type code from the wrapped object. writeToParcel and CREATOR flatten and rebuild the
 * entry, with a presence flag before each optional object.
 */
package com.telrirex.octopi.ui.documents

import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.data.Project

data class DocumentBrowseItem(
    val id: Long,
    val type: Int,
    val document: Document? = null,
    val project: Project? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeInt(type)
            // A 0 or 1 flag before each optional object tells the reader whether nested data
            // follows; without it, an absent object could not be told apart from the next field.
            if (document == null) {
                writeInt(0)
            } else {
                writeInt(1)
                document.writeToParcel(out, flags)
            }
            if (project == null) {
                writeInt(0)
            } else {
                writeInt(1)
                project.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<DocumentBrowseItem> {
            // Arguments are evaluated in order, so the reads match writeToParcel exactly: id,
            // type, document flag and data, then project flag and data.
            override fun createFromParcel(parcel: Parcel) = DocumentBrowseItem(
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() != 0) Document.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Project.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<DocumentBrowseItem>(size)
        }

        // Type codes: 0 = project, 1 = folder, 2 = document
        fun fromProject(project: Project) = DocumentBrowseItem(project.id, 0, null, project)

        /**
         * 1.shl(1) is 2, so a plain document gets code 2 and a folder gets 1, while project stays
         * null.
         */
        fun fromDocument(document: Document) = DocumentBrowseItem(
            document.id,
            if (document.isFolder) 1 else 1.shl(1),
            document
        )
    }
}
