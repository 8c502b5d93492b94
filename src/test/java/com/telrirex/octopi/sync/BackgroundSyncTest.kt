package com.telrirex.octopi.sync

import android.net.ConnectivityManager
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.sync.StandIn
import app.sync.fetch.GlobalSync
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.uploads.cards.CreateCard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * BackgroundSync, scheduled through WorkManager, sends what waited offline and refreshes the data
 * from the stand-in server. The app runs as a subclass, which PPApplication counts as its mock:
 * Logger then writes to logcat only, since no Firebase app is set up here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackgroundSyncTest.MockApplication::class)
class BackgroundSyncTest {
    class MockApplication : PPApplication()

    private val context get() = RuntimeEnvironment.getApplication()
    private val network get() = shadowOf(context.getSystemService(ConnectivityManager::class.java))

    @get:Rule
    val server = StandIn.signedIn()

    private fun setOfflineSync(enabled: Boolean) {
        val user = AppPreferences.requireInstance().currentUser!!
        user.mobileOfflineSync = enabled
        AppPreferences.requireInstance().setCurrentUser(user)
    }

    @Test
    fun theScheduledWorkerSendsTheCardMadeOfflineThenRefreshesTheData() {
        setOfflineSync(true)
        assertTrue(StandIn.sync(GlobalSync()))

        // Offline, the new card shows at once and waits in the offline table.
        network.setDefaultNetworkActive(false)
        StandIn.useServer(1)
        val offline = CreateCard.create(10, 100, 101, "Call the printer", null, null, null, null, null, null)
        assertFalse(StandIn.sync(offline))
        assertTrue(AppDatabase.get().offlineableSyncUploadDao().getAll().single().offlined)
        assertEquals(setOf("Write the front page", "Call the printer"), AppDatabase.get().cardDao().getAll().map { it.title }.toSet())
        AppDatabase.get().cardDao().delete(200)

        network.setDefaultNetworkActive(true)
        StandIn.useServer(server.port())
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        BackgroundSync.schedule(context)
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(BackgroundSync::class.java.simpleName).get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.apply { setAllConstraintsMet(work.id); setPeriodDelayMet(work.id) }

        StandIn.awaitTrue("the sent card and the refreshed board") { AppDatabase.get().cardDao().getAll().size == 2 && !SyncManager.getInstance().isSyncing }
        assertTrue(AppDatabase.get().offlineableSyncUploadDao().getAll().isEmpty())
        val sent = AppDatabase.get().cardDao().getAll().single { it.title == "Call the printer" }
        assertTrue(sent.id != offline.tempObjectId && sent.id > 200)
    }

    @Test
    fun theWorkerSkipsAUserWithoutOfflineSync() {
        setOfflineSync(false)
        val result = runBlocking { TestListenableWorkerBuilder<BackgroundSync>(context).build().doWork() }
        assertEquals(ListenableWorker.Result.failure(), result)
    }
}
