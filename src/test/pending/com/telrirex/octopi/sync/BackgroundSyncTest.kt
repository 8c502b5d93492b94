package com.telrirex.octopi.sync

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.api.AccountStore
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.sync.api_models.ApiUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.nio.file.Paths

/**
 * BackgroundSync, scheduled through WorkManager, refreshes the data from the stand-in server. The
 * app runs as a subclass, which PPApplication counts as its mock: Logger then writes to logcat
 * only, since no Firebase app is set up here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackgroundSyncTest.MockApplication::class)
class BackgroundSyncTest {
    class MockApplication : PPApplication()


    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(0, Paths.get("stubs/server/seed.json"))
        AccountStore.getInstance().setHasCustomEnvironment(true)
        AccountStore.getInstance().setCustomEnvironment("http://127.0.0.1:${server.port()}/")
        PPApplication.resetClients()
    }

    @After
    fun stopServer() {
        server.stop()
        AppDatabase.close()
    }

    private fun awaitTrue(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun <T> call(request: (ApiCallback<T>) -> Unit): T {
        var answer: T? = null
        request(object : ApiCallback<T> {
            override fun success(result: ApiResponse<T>) { answer = result.data }
            override fun failed(error: ApiError2) { throw AssertionError(error.toString()) }
        })
        awaitTrue("the answer") { answer != null }
        return answer!!
    }

    @Test
    fun theScheduledWorkerFetchesProjectsBoardsAndCards() {
        call<ApiLoginResponse> { PPApplication.getCache().fetchAccessToken("code", "verifier", it) }
        val user = call<ApiUser> { PPApplication.getApiClient().getCurrentUser(it) }
        user.mobileOfflineSync = true
        AppPreferences.requireInstance().setCurrentUser(user)

        val context = RuntimeEnvironment.getApplication()
        WorkManager.initialize(context, Configuration.Builder().build())
        BackgroundSync.schedule(context)

        awaitTrue("the refreshed data") { AppDatabase.get().cardDao().getAll().isNotEmpty() && AppDatabase.get().projectDao().projectsCount() == 2 }
        assertEquals(listOf(100L), AppDatabase.get().boardDao().getAll().map { it.id })
        assertEquals(listOf(200L), AppDatabase.get().cardDao().getAll().map { it.id })
    }
}
