package com.telrirex.octopi.sync

import com.telrirex.android.syncmanager.SyncObject

/**
 * Hands syncs to the sync manager and events to the parts that registered for them.
 */
object EventBus {
    private val subscribers = java.util.concurrent.CopyOnWriteArrayList<(Any) -> Unit>()

    @JvmStatic
    fun getInstance(): EventBus = this

    fun execute(syncObject: SyncObject) = SyncManager.start(syncObject)

    fun addUpload(syncObject: SyncObject) = SyncManager.start(syncObject)

    fun register(subscriber: (Any) -> Unit) {
        subscribers.add(subscriber)
    }

    fun unregister(subscriber: (Any) -> Unit) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        subscribers.forEach { it(event) }
    }
}
