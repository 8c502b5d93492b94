package com.telrirex.octopi.sync

import com.telrirex.android.syncmanager.SyncObject

/**
 * Hands syncs to the sync manager, under the names some screens use.
 */
object EventBus {
    @JvmStatic
    fun getInstance(): EventBus = this

    fun execute(syncObject: SyncObject) = SyncManager.start(syncObject)

    fun addUpload(syncObject: SyncObject) = SyncManager.start(syncObject)
}
