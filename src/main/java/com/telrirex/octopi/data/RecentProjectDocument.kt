/*
 * Room entity for a recent document within a project, with DocumentV1 columns embedded beside id,
 * projectId and sortKey. create turns one project's API list into rows ordered by index. The
 * Parcelable code writes id, projectId, sortKey and then the document, and CREATOR reads them back
 * in that order.
 */
package com.telrirex.octopi.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiDocumentV1

@Entity(tableName = "RecentProjectDocument")
data class RecentProjectDocument(@PrimaryKey val id: Long, val projectId: Long, var sortKey: Int,
                                 @Embedded
                                 val document: DocumentV1) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeLong(projectId)
        writeInt(sortKey)
        document.writeToParcel(parcel, flags)
    }

    companion object {

        /**
         * The first API document of a project gets sortKey 0 and the next gets 1. Each row reuses
         * the document's API id as its key.
         */
        fun create(projectId: Long, api: List<ApiDocumentV1>) = api.mapIndexed { index, doc ->
            RecentProjectDocument(doc.id, projectId, index, DocumentV1.create(doc))
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RecentProjectDocument> = object : Parcelable.Creator<RecentProjectDocument> {

            override fun createFromParcel(parcel: Parcel) = RecentProjectDocument(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcelableCreator<DocumentV1>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<RecentProjectDocument>(size)
        }
    }
}
