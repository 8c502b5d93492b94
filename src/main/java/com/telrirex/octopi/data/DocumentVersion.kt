/*
 * Room entity and Parcelable for one version of a document, with the creator's fields embedded as
 * columns of the same row. The companion factory turns a list of API versions into entities. It
 * converts the timestamp, which is in seconds, into a Joda DateTime, and builds the creator from
 * the API's user id and name, leaving the third value null.
 */
package com.telrirex.octopi.data

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.telrirex.octopi.sync.api_models.ApiDocumentVersion

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

@Entity(tableName = DbContract.Tables.documentVersions)
@Keep
@Parcelize
data class DocumentVersion (
    @PrimaryKey val id: String,
    val documentId: Long,
    val description: String?,
    val timeStamp: DateTime,
    val type: String,
    val size: String,
    val versionNumber: String,
    @Embedded val creator: SimpleUser
): Parcelable {

    companion object {

        /**
         * Maps the items one by one and keeps the input order, so an empty input gives an empty
         * list.
         */
        fun create(api: List<ApiDocumentVersion>): List<DocumentVersion> {
            return api.map {
                // For example, a timestamp of 1500 seconds becomes DateTime(1500000), which counts
                // milliseconds.
                DocumentVersion(
                    id = it.id,
                    documentId = it.docId,
                    description = it.descr,
                    // API timestamps are in seconds
                    timeStamp = DateTime(it.timestamp * 1000),
                    type = it.type,
                    size = it.size,
                    versionNumber = it.verNr,
                    creator = SimpleUser(it.userId.toLong(), it.userName, null)
                )
            }
        }
    }
}
