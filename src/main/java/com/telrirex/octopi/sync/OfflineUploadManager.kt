/*
 * Process-wide queue that sends stored offline uploads one at a time and holds back fetches while
 * one is pending. Each upload is read from the head of the offline table and swapped for a cached
 * object with the same dbId when one exists, then started through SyncManager. The sync listener
 * deletes the row on success, or resets and caches the object on failure, then loads the next row.
 * Held fetches start only once the table is empty, and a new default network restarts the current
 * upload.
 */
package com.telrirex.octopi.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.api.ApiError2
import app.support.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncObject
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncObject.SyncListener2
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.OfflineableSyncUpload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineUploadManager {
    /**
     * Fetches deferred by tryStartFetch while an upload is current. They are started in order once
     * the table is empty, and at most five are kept.
     */
    private val pendingFetches: ArrayList<SyncFetch>
    private var currentUpload: SyncParams<*, *>? = null
    private var uploadInProgress = false
    /**
     * Keyed by dbId. Failed uploads are kept here after reset so that a retry reuses the same
     * object instead of one rebuilt from its row.
     */
    private val syncObjectCache: HashMap<Long, SyncParams<*, *>>
    private var loggingEnabled = true

    init {
        pendingFetches = ArrayList<SyncFetch>()
        this.syncObjectCache = HashMap<Long, SyncParams<*, *>>()
        // Try to sync whenever a new network is available
        try {
            val connectivityManager = PPApplication.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    log("Network available. Has internet: " + PPApplication.isNetworkAvailable())
                    syncOfflineObject()
                }
            })
        } catch (e: SecurityException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        SyncManager.getInstance().addSyncListener(object : SyncListener2() {
            private fun onSyncDone(syncObject: SyncObject) {
                if (syncObject is SyncParams<*, *>) {
                    val syncParams: SyncParams<*, *> = syncObject

                    // Success removes both the cached object and its table row; otherwise the
                    // object is reset and kept for the retry.
                    if (syncParams.sentToServerDone) {
                        syncObjectCache.remove(syncParams.dbId)
                        syncParams.offlineableSyncUpload?.let { AppDatabase.get().offlineableSyncUploadDao().delete(it) }
                    } else {
                        syncParams.reset()
                        syncObjectCache.put(syncParams.dbId, syncParams)
                    }

                    // Only completion of the current upload frees the slot. Any other finished
                    // SyncParams still calls loadNextUpload, which re-reads the table head.
                    if (currentUpload != null && syncParams.dbId == currentUpload!!.dbId) {
                        log("Upload done for $syncParams. Check for new upload.")
                        currentUpload = null
                        uploadInProgress = false
                    }
                    loadNextUpload()
                }
            }

            override fun onSyncAborted(syncObject: SyncObject) {
                onSyncDone(syncObject)
            }

            override fun onUploadDone(syncUpload: SyncUpload) {
                onSyncDone(syncUpload)
            }
        })
        log("Starting offline manager")
        loadNextUpload()
    }

    private fun finishFetch(fetch: SyncFetch, error: ApiError2) {
        // The error is set first, then the fetch's own listener is notified, then every registered
        // listener, and finally SyncManager drops the fetch.
        fetch.error = error
        val fetchSyncListener: SyncListener? = fetch.syncListener
        if (fetchSyncListener != null) {
            fetchSyncListener.onFetchDone(fetch)
        }
        for (listener in SyncManager.getInstance().registeredSyncListeners) {
            listener.onFetchDone(fetch)
        }
        (SyncManager.getInstance() as SyncManager).removeFetch(fetch)
    }

    private fun loadNextUpload() {
        val next: OfflineableSyncUpload? = AppDatabase.get().offlineableSyncUploadDao().getFirst()
        currentUpload = next?.getSyncUpload()
        if (currentUpload == null) {
            log("No offline sync objects left to upload.")
            // No row is left to retry, so cached objects are dropped and held fetches run in
            // arrival order.
            syncObjectCache.clear()
            uploadInProgress = false
            for (fetch in pendingFetches) {
                SyncManager.getInstance().startSync(fetch)
            }
            pendingFetches.clear()
        } else {
            currentUpload = getSyncObject(currentUpload!!.dbId) ?: currentUpload
            syncOfflineObject()
        }
    }

    private fun log(message: String) {
        if (loggingEnabled) {
            Logger.logWithTag(tag, message)
        }
    }

    private fun syncOfflineObject() {
        // When offline, or when the current row is already offlined, every cached object and every
        // row is marked offlined on an IO coroutine. Without network the method stops there; with
        // network the upload still starts.
        if (!PPApplication.isNetworkAvailable() || currentUpload?.offlineableSyncUpload?.offlined == true) {
            CoroutineScope(Dispatchers.IO).launch {
                // Set all objects as offlined
                for (params in syncObjectCache.values) {
                    params.offlineableSyncUpload?.offlined = true
                }
                log("Set all objects to offlined.")
                AppDatabase.get().offlineableSyncUploadDao().setAllAsOfflined()
            }
            if (!PPApplication.isNetworkAvailable()) {
                log("Network is down.")
                return
            }
        }
        // Start next offline upload
        if (currentUpload != null) {
            if (uploadInProgress) {
                // Don't start 2 uploads at the same time
                log("Already uploading...")
                return
            }
            uploadInProgress = true
            log("Starting online upload of $currentUpload.")
            SyncManager.getInstance().startUpload(currentUpload)
        }
    }

    fun getSyncObject(dbId: Long?): SyncParams<*, *>? {
        return syncObjectCache.get(dbId)
    }

    /**
     * Returns true when the fetch may run now. Without network the fetch is finished with an
     * error. While an upload is current it is queued; for example, with five held, a new one makes
     * six, which is more than five, so the fetch at index 0 is marked as background sync and
     * finished with a Timeout error.
     */
    fun tryStartFetch(newFetch: SyncFetch): Boolean {
        syncOfflineObject()
        if (!PPApplication.isNetworkAvailable()) {
            finishFetch(newFetch, ApiError2("No network connection"))
            return false
        }

        if (currentUpload != null) {
            pendingFetches.add(newFetch)
            if (pendingFetches.size > 5) {
                val fetch: SyncFetch = pendingFetches.removeAt(0)
                fetch.setIsBackgroundSync(true)

                finishFetch(fetch, ApiError2("Timeout"))
            }
            return false
        } else {
            return true
        }
    }

    fun replaceObjectId(oldId: String, newId: String) {
        for (syncObject: SyncParams<*, *> in syncObjectCache.values) {
            // Applies an ID change to the offline record of each cached object.
            syncObject.offlineableSyncUpload?.updateObjectAndArtifactId(oldId, newId)
        }
    }

    companion object {
        private val tag: String = OfflineUploadManager::class.java.simpleName

        private var instance: OfflineUploadManager? = null

        /**
         * Synchronized so that concurrent first calls create a single instance.
         */
        @Synchronized
        fun getInstance(): OfflineUploadManager {
            var current = instance
            if (current == null) {
                current = OfflineUploadManager()
                instance = current
            }
            return current
        }
    }
}
