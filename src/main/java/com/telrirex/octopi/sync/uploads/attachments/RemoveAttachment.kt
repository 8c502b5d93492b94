/*
 * Deletes an attachment's local row before the subclass upload and keeps a copy so the deletion
 * can be undone. onPrepare snapshots the row by the id carried as objectId and then deletes it.
 * onRevert reinserts that snapshot.
 */
package com.telrirex.octopi.sync.uploads.attachments

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.AttachmentDao
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncUpload

abstract class RemoveAttachment<T> : SyncUpload<RemoveAttachment.Params, T>() {

    private var attachment : Attachment? = null

    override lateinit var params: Params

    /**
     * The attachment id travels as the base objectId string and is parsed back to Long, so 17 is
     * stored as "17".
     */
    class Params(attachmentId : Long, artifactId : String, val projectId : Long) : SyncParams.BaseParams(attachmentId.toString(), artifactId)

    private val attachmentDao = AppDatabase.get().attachmentDao()

    override fun onPrepare() {
        attachment = attachmentDao.get(params.objectId.toLong())
        attachmentDao.delete(params.objectId.toLong())
    }

    override fun onRevert() {
        // Nothing is restored when no row existed at prepare time.
        attachment?.let { attachmentDao.insert(it) }
    }

}
