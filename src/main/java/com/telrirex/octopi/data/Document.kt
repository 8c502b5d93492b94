package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.sync.api_models.ApiDocumentDlpPolicy
import com.telrirex.octopi.utils.DocumentUtils

/**
 * A file, folder or link of a project's document archive. Times are in seconds.
 */
@Entity
data class Document(
    @PrimaryKey val id: Long,
    val containerId: Long?,
    val projectId: Long,
    @get:JvmName("versionValue") val version: String?,
    val type: String,
    val thirdPartyType: String?,
    var color: String?,
    @get:JvmName("nameValue") var name: String,
    val osFileName: String,
    val folderName: String,
    @get:JvmName("mimeTypeValue") val mimeType: String?,
    var description: String?,
    @get:JvmName("urlValue") val url: String?,
    val commentCount: Int,
    @get:JvmName("modifiedTimeValue") val modifiedTime: Long,
    val createdTime: Long,
    @get:JvmName("sizeValue") val size: Long,
    val isLocked: Boolean,
    val canUnlock: Boolean,
    val isSigned: Boolean,
    val access: String,
    val ongoingReviewId: Long?,
    val latestReviewId: Long?,
    val hasFinishedReview: Boolean,
    val policyId: Long?,
    @Embedded(prefix = "modifiedBy") val modifiedBy: SimpleUser?,
    @Embedded(prefix = "createdBy") val createdBy: SimpleUser
) : Parcelable, DocumentUtils.DocumentObject {

    val isFolder: Boolean
        get() = TYPE_FOLDER.equals(type, ignoreCase = true)

    val isUrl: Boolean
        get() = DocumentUtils.DocumentSource.URL == DocumentUtils.DocumentSource.fromKey(type)

    val isSharedLink: Boolean
        get() = DocumentUtils.DocumentSource.SHAREDLINK == DocumentUtils.DocumentSource.fromKey(type)

    val isReadOnly: Boolean
        get() = access == ACCESS_READ_ONLY

    /** A document under version management carries a version number. */
    val isVersionManagementActivated: Boolean
        get() = !version.isNullOrEmpty()

    /** A file of its own: no folder, link or shared link. */
    fun isDocument(): Boolean = !isFolder && !isUrl && !isSharedLink

    override fun hasPolicy(): Boolean = policyId != null

    /**
     * Folders, links and third-party items show their source's icon, files the icon of their
     * extension.
     */
    val iconIdentifier: Int
        get() = if (isFolder || isUrl || isSharedLink) {
            DocumentUtils.DocumentSource.fromKey(if (isFolder) thirdPartyType else type).iconRes
        } else {
            DocumentUtils.getIconResId(DocumentUtils.getExtension(osFileName.ifEmpty { name }))
        }

    override fun getDocumentId(): Long = id

    override fun getSize(): Long = size

    override fun getModifiedTime(): Long = modifiedTime

    override fun getName(): String = name

    override fun getFileName(): String = osFileName.ifEmpty { name }

    override fun getMimeType(): String? = mimeType

    override fun getUrl(): String? = url

    override fun getVersion(): String? = version

    fun createApiModel(): ApiDocument {
        return ApiDocument(id, containerId, projectId, version, type, thirdPartyType, color, name, osFileName, folderName,
            mimeType, description, url, commentCount, size, modifiedBy?.userId, modifiedBy?.userName, createdBy.userId,
            createdBy.userName, modifiedTime.toDouble(), createdTime.toDouble(), isLocked, canUnlock, isSigned, access,
            ongoingReviewId, hasFinishedReview, policyId?.let { ApiDocumentDlpPolicy(it) }, null, latestReviewId)
    }

    override fun describeContents(): Int = 0

    /**
     * Every field is written as a value, in constructor order; CREATOR reads them back the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf<Any?>(id, containerId, projectId, version, type, thirdPartyType, color, name, osFileName, folderName, mimeType, description, url, commentCount, modifiedTime, createdTime, size, isLocked, canUnlock, isSigned, access, ongoingReviewId, latestReviewId, hasFinishedReview, policyId, modifiedBy, createdBy).forEach { dest.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            override fun createFromParcel(source: Parcel): Document {
                val v = Array(27) { source.readValue(Document::class.java.classLoader) }
                return Document(
                    v[0] as Long,
                    v[1] as Long?,
                    v[2] as Long,
                    v[3] as String?,
                    v[4] as String,
                    v[5] as String?,
                    v[6] as String?,
                    v[7] as String,
                    v[8] as String,
                    v[9] as String,
                    v[10] as String?,
                    v[11] as String?,
                    v[12] as String?,
                    v[13] as Int,
                    v[14] as Long,
                    v[15] as Long,
                    v[16] as Long,
                    v[17] as Boolean,
                    v[18] as Boolean,
                    v[19] as Boolean,
                    v[20] as String,
                    v[21] as Long?,
                    v[22] as Long?,
                    v[23] as Boolean,
                    v[24] as Long?,
                    v[25] as SimpleUser?,
                    v[26] as SimpleUser
                )
            }

            override fun newArray(size: Int): Array<Document?> = arrayOfNulls(size)
        }

        const val TYPE_FOLDER = "folder"
        const val ACCESS_READ_ONLY = "read"

        fun create(api: ApiDocument): Document {
            return Document(api.id, api.containerId, api.projectId, api.verNr, api.type, api.thirdPartyType, api.color,
                api.fileName, api.osFileName, api.folderName, api.mime, api.description, api.urlLink, api.numComments,
                api.modifiedTime.toLong(), api.createdTime.toLong(), api.size, api.isLocked, api.canUnlock, api.isSigned,
                api.access, api.ongoingReviewId, api.latestReviewId, api.hasFinishedReviews, api.policy?.policyId,
                api.modifiedBy?.let { SimpleUser(it, api.modifiedByText ?: "") },
                SimpleUser(api.createdBy, api.createdByText))
        }

        fun create(api: List<ApiDocument>): List<Document> = api.map { create(it) }

        /** Folders first, then the rest; each part by name, case-insensitive. */
        fun sortOnTypeAndTitle(documents: List<Document>): List<Document> =
            documents.sortedWith(compareBy<Document>({ !it.isFolder }, { it.name.lowercase() }))
    }
}
