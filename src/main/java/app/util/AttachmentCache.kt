package app.util

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase

/**
 * What the device holds of an attachment: its stored record (the attachments table, which the
 * syncs fill), and whether it is still waiting to be uploaded (its uploading flag, which the
 * comment upload clears once the file is on the server).
 */
object AttachmentCache {

    /** True when the attachment's record is stored on the device. */
    @JvmStatic
    fun isCached(attachmentId: Long): Boolean = AppDatabase.get().attachmentDao().get(attachmentId) != null

    /** True while the attachment is waiting for its upload or being uploaded. */
    @JvmStatic
    fun isPendingUpload(attachmentId: Long): Boolean = AppDatabase.get().attachmentDao().get(attachmentId)?.uploading == true

    @JvmStatic
    fun isInProgress(attachmentId: Long): Boolean = isPendingUpload(attachmentId)

    /** True when the attachment waits for its upload while the device is offline. */
    @JvmStatic
    fun isOfflinePending(attachmentId: Long): Boolean = isPendingUpload(attachmentId) && !PPApplication.isNetworkAvailable()
}
