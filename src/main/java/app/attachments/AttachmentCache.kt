package app.attachments

import com.telrirex.octopi.data.AppDatabase

/**
 * What the app holds about an attachment's transfers: an attachment is in progress while an upload
 * stored for it (as its object) has not finished.
 */
object AttachmentCache {

    @JvmStatic
    fun isInProgress(attachmentId: Long): Boolean {
        val id = attachmentId.toString()
        return AppDatabase.get().offlineableSyncUploadDao().getAll().any { it.objectId == id }
    }
}
