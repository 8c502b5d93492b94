package com.telrirex.octopi.sync

import com.telrirex.android.syncmanager.BaseSyncManager
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncObject
import com.telrirex.octopi.data.AppDatabase

/**
 * The app's sync manager: every fetch and upload is started here. Saves run in one database
 * transaction, and a fetch first asks the offline upload queue whether it may start.
 *
 * The screens call its members under several names; each one starts the sync like [start].
 */
object SyncManager : BaseSyncManager() {
    @JvmStatic
    fun getInstance(): SyncManager = this

    @JvmStatic
    fun get(): SyncManager = this

    val instance: SyncManager
        @JvmName("instance") get() = this

    override fun canStartFetch(fetch: SyncFetch): Boolean =
        OfflineUploadManager.getInstance().tryStartFetch(fetch)

    override fun runInTransaction(save: Runnable) {
        AppDatabase.get().runInTransaction(save)
    }

    fun startSync(syncObject: SyncObject?) {
        syncObject?.let { start(it) }
    }

    fun enqueue(syncObject: SyncObject) = start(syncObject)
    fun fetch(syncObject: SyncObject) = start(syncObject)
    fun upload(syncObject: SyncObject) = start(syncObject)
    fun add(syncObject: SyncObject) = start(syncObject)
    fun addFetch(syncObject: SyncObject) = start(syncObject)
    fun addUpload(syncObject: SyncObject) = start(syncObject)
    fun addRequest(syncObject: SyncObject) = start(syncObject)
    fun requestFetch(syncObject: SyncObject) = start(syncObject)
    fun startFetch(syncObject: SyncObject) = start(syncObject)
    fun startUpload(syncObject: SyncObject?) = startSync(syncObject)
    fun enqueueFetch(syncObject: SyncObject) = start(syncObject)
    fun enqueueUpload(syncObject: SyncObject) = start(syncObject)
    fun queueFetch(syncObject: SyncObject) = start(syncObject)
    fun queueUpload(syncObject: SyncObject) = start(syncObject)
    fun submit(syncObject: SyncObject) = start(syncObject)
    fun submitFetch(syncObject: SyncObject) = start(syncObject)
    fun submitUpload(syncObject: SyncObject) = start(syncObject)
    fun run(syncObject: SyncObject) = start(syncObject)

    fun register(listener: com.telrirex.android.syncmanager.SyncListener) = addSyncListener(listener)
    fun unregister(listener: com.telrirex.android.syncmanager.SyncListener) = removeSyncListener(listener)
    fun addListener(listener: com.telrirex.android.syncmanager.SyncListener) = addSyncListener(listener)
    fun removeListener(listener: com.telrirex.android.syncmanager.SyncListener) = removeSyncListener(listener)
}
