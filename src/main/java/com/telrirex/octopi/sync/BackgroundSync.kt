/*
 * WorkManager worker that runs a full GlobalSync in the background and suspends until it finishes.
 * doWork first checks for a current user, a login, network and the user's offline sync setting,
 * and returns failure if any check fails. It then waits for the sync listener and turns any
 * exception into a failure result. schedule registers the worker as unique periodic work under the
 * class name.
 */
package com.telrirex.octopi.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.api.AccountStore
import app.sync.fetch.GlobalSync
import app.support.Logger
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncObject
import com.telrirex.android.syncmanager.SyncObject.SyncListener2
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class BackgroundSync(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        Logger.logWithTag(tag, "Background sync started")
        val user = AppPreferences.requireInstance().currentUser

        if (user == null) {
            Logger.logWithTag(tag, "Skip background sync: Current user is null")
            return Result.failure()
        }
        if (!AccountStore.getInstance().isLoggedIn || !PPApplication.isNetworkAvailable() || !user.mobileOfflineSync) {
            Logger.logWithTag(tag, "Skip background sync: Not logged in, no internet or offline not enabled")
            // A skipped run returns failure rather than retry, so nothing is re-run until the next
            // period.
            return Result.failure()
        }

        try {
            // The Boolean value is not used; the suspension only waits for the listener to resume
            // it.
            suspendCancellableCoroutine<Boolean> { continuation ->
                OfflineUploadManager.getInstance()

                // The OfflineUploadManager.getInstance() call above creates the singleton on first
                // use. That registers its network and sync listeners and begins any stored offline
                // upload before GlobalSync is started.
                val syncer = GlobalSync()

                // Resume coroutine when syncer is done
                syncer.setSyncListener(SyncDoneListener(continuation))
                SyncManager.getInstance().startSync(syncer)
            }
        } catch (e: Exception) {
            Logger.logWithTag(tag, "Background sync failed: " + e.message)
            return Result.failure()
        }
        Logger.logWithTag(tag, "Background sync finished")
        return Result.success()
    }

    /**
     * Both a finished fetch and an aborted sync resume with true, so doWork reports success in
     * either case.
     */
    private class SyncDoneListener(private val continuation: CancellableContinuation<Boolean>) : SyncListener2() {
        override fun onFetchDone(syncFetch: SyncFetch) {
            continuation.resume(true)
        }

        override fun onSyncAborted(syncObject: SyncObject) {
            continuation.resume(true)
        }
    }

    companion object {
        private val tag = BackgroundSync::class.java.simpleName

        /**
         * Registers the sync with WorkManager: once an hour while the device is online, kept
         * across restarts; a registration that already exists stays as it is.
         */
        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<BackgroundSync>(1, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
