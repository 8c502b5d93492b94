/*
 * Room entity and Parcelable for a document row, filled from the API model by the companion
 * factory. The factory flattens the API's latest comment down to its text alone. The icon is never
 * stored; it is worked out from the file name's extension whenever it is read.
 */
package com.telrirex.octopi.data

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.telrirex.octopi.sync.api_models.ApiDocumentV1
import com.telrirex.octopi.utils.DocumentUtils

import kotlinx.parcelize.Parcelize

@Entity(tableName = DbContract.Tables.documentsV1)
@Keep
@Parcelize
data class DocumentV1(
    @PrimaryKey val id: Long,
    val projectId: Long,
    val mimeType: String,
    val description: String?,
    val latestCommentText: String?,
    val createdTime: Long,
    val modifiedTime: Long,
    val name: String,
    val commentCount: Int,
    val isLocked: Boolean,
    val size: Long
) : Parcelable {

    /**
     * This has only a getter and is not a constructor property, so it is recomputed on each read
     * and is not part of the Room row or the parcel.
     */
    val iconIdentifier get() = DocumentUtils.getIconResId(DocumentUtils.getExtension(name))

    companion object {

        // Copies each API field one to one, except latestCommentText, which is null whenever the
        // API reports no latest comment.
        fun create(api: ApiDocumentV1): DocumentV1 =
            DocumentV1(
                id = api.id,
                projectId = api.projectId,
                mimeType = api.mimetype,
                description = api.description,
                latestCommentText = api.latestComment?.text,
                createdTime = api.createdTime,
                modifiedTime = api.modifiedTime,
                name = api.name,
                commentCount = api.commentsCount,
                isLocked = api.locked,
                size = api.size
            )
    }
}
