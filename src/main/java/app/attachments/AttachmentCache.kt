package app.attachments

import com.telrirex.octopi.data.AppDatabase

/**
 * What the app holds about an attachment's transfers: an attachment is in progress while an upload
 * stored for it (as its object) has not finished. Attachments that are still to be uploaded carry a
 * temporary id, which is below zero (see AppPreferences.temporaryObjectId); the server's ids are positive.
 */
object AttachmentCache {

    @JvmStatic
    fun isInProgress(attachmentId: Long): Boolean {
        val id = attachmentId.toString()
        return AppDatabase.get().offlineableSyncUploadDao().getAll().any { it.objectId == id }
    }

    /** True while the attachment has not reached the server yet. */
    @JvmStatic
    fun isPendingUpload(id: Long): Boolean = id < 0
}
