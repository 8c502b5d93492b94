package app.attachments

/**
 * What the app knows about an attachment from its id alone. Attachments that are still to be
 * uploaded carry a temporary id, which is below zero (see AppPreferences.temporaryObjectId); the
 * server's ids are positive.
 */
object AttachmentCache {

    /** True while the attachment has not reached the server yet. */
    @JvmStatic
    fun isPendingUpload(id: Long): Boolean = id < 0
}
