/*
 * Room entity and Parcelable for a file attached to a card, template, planlet, issue or comment,
 * grouped by artifactId plus an ArtifactType. It also implements DocumentUtils.DocumentObject so
 * it can be handled as a document. The companion builds rows from API attachment lists or from a
 * comment's attachments, and orders lists so positive ids come before negative ones. The
 * hand-written Parcel constructor and writeToParcel must keep the same field order.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiAttachment
import com.telrirex.octopi.sync.api_models.ApiComment
import com.telrirex.octopi.utils.DocumentUtils
import kotlin.math.abs

@Entity(tableName = "attachments")
@TypeConverters(IntToArtifactType::class)
data class Attachment (
        @PrimaryKey
        private var id: Long,
        var artifactId: String,
        var artifactType: ArtifactType,
        private val documentId: Long,
        private val name: String,
        private val mimeType: String,
        private val size: Long,
        private val url: String,
        var uploading: Boolean = false
) : Parcelable, DocumentUtils.DocumentObject {

    fun getId(): Long {
        return id
    }

    fun setId(id: Long) {
        this.id = id
    }

    /** Use this method instead of the documentId field to get the real ID of the document object,
     * falling back to the ID of the attachment itself when no document ID is stored */
    override fun getDocumentId(): Long {
        return when (documentId == 0L) {
            true -> id
            false -> documentId
        }
    }

    /**
     * Picks the icon from the MIME type first. Only when that gives the generic document icon does
     * it fall back to the file name's extension, so an unmapped MIME type can still get an icon
     * chosen from the extension.
     */
    val iconIdentifier: Int
        get() {
            var icon = DocumentUtils.DocumentSource.fromKey(mimeType).iconRes
            if (icon == R.drawable.ic_document) {
                icon = DocumentUtils.getIconResId(DocumentUtils.getExtension(name))
            }
            return icon
        }

    override fun getVersion(): String? {
        return null
    }

    override fun getFileName(): String {
        return name
    }

    /**
     * No modification time is stored, so the attachment id is returned in its place.
     */
    override fun getModifiedTime(): Long {
        return id
    }

    override fun getName(): String {
        return name
    }

    override fun getMimeType(): String {
        return mimeType
    }

    override fun getSize(): Long {
        return size
    }

    override fun getUrl(): String {
        return url
    }

    override fun hasPolicy(): Boolean {
        return false
    }

    /**
     * True only for MIME types starting with "image" whose stored documentId equals the attachment
     * id. A stored documentId of 0 fails this check, even though getDocumentId would fall back to
     * the id.
     */
    fun canPreviewAsImage(): Boolean {
        return mimeType.indexOf("image") == 0 && documentId == this.id
    }

    /**
     * Passes the raw documentId rather than the getDocumentId fallback, so 0 stays 0 in the API
     * model.
     */
    fun createApiModel(): ApiAttachment {
        return ApiAttachment(id, documentId, name, mimeType, size, url)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The enum comes back by name,
     * and uploading comes from an int where nonzero means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            ArtifactType.valueOf(parcel.readString()!!),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(artifactId)
        parcel.writeString(artifactType.name)
        parcel.writeLong(documentId)
        parcel.writeString(name)
        parcel.writeString(mimeType)
        parcel.writeLong(size)
        parcel.writeString(url)
        parcel.writeInt(if (uploading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        val TAG: String = Attachment::class.java.simpleName

        @JvmField
        val CREATOR = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                return Attachment(parcel)
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Comment attachments are given size 0, and their name and URL come from the API model's
         * getters.
         */
        fun create(artifactId: String, artifactType: ArtifactType, api: ApiComment): List<Attachment> {
            return api.attachments.map {
                Attachment(it.id, artifactId, artifactType, it.documentId, it.getName(), it.mimeType, 0, it.getUrl())
            }
        }

        fun create(artifactId: String, artifactType: ArtifactType, api: List<ApiAttachment>): List<Attachment> {
            return api.map {
                Attachment(it.id, artifactId, artifactType, it.getDocumentId(), it.name, it.mimetype, it.size, it.url)
            }
        }

        /**
         * Positive ids sort ascending, followed by negative ids in ascending absolute value. For
         * example, ids 3, -2, 1 and -5 sort to 1, 3, -2, -5.
         */
        fun sortById(attachments: List<Attachment>): List<Attachment> {
            // Sort items with negative ID last
            return attachments.sortedWith(Comparator { attachment, other ->

                when {
                    // Both negative: compare absolute IDs
                    attachment.id < 0 && other.id < 0 -> abs(attachment.id).compareTo(abs(other.id))
                    // Positive IDs first
                    (attachment.id < 0 && other.id > 0) -> 1
                    (other.id < 0 && attachment.id > 0) -> -1
                    // Otherwise sort by ID
                    else -> attachment.id.compareTo(other.id)
                }
            })
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    enum class ArtifactType {
        CARD, CARD_TEMPLATE, PLANLET, ISSUE2, COMMENT, UNKNOWN;

        companion object {
            /**
             * Matches names case-insensitively, so "card" gives CARD. Any name that matches no
             * constant yields UNKNOWN instead of throwing.
             */
            fun fromName(name: String): ArtifactType {
                return values().firstOrNull { it.name.equals(name, true) } ?: UNKNOWN
            }
        }
    }
}
