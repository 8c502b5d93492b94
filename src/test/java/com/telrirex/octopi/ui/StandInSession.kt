package com.telrirex.octopi.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.api.AccountStore
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import java.nio.file.Paths
import java.time.Duration

/**
 * The stand-in server on its seed, reached through the app's custom-environment setting, and a
 * signed-in account; syncs run through the app's SyncManager to their end.
 */
class StandInSession {
    val server: StandInServer = StandInServer.start(0, Paths.get("stubs/server/seed.json"))

    init {
        val connectivity = PPApplication.getApp().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        AccountStore.getInstance().setHasCustomEnvironment(true)
        AccountStore.getInstance().setCustomEnvironment("http://127.0.0.1:${server.port()}/")
        PPApplication.resetClients()
        var done = false
        PPApplication.getCache().fetchAccessToken("code", "verifier", object : ApiCallback<ApiLoginResponse> {
            override fun success(result: ApiResponse<ApiLoginResponse>) { done = true }
            override fun failed(error: ApiError2) { throw AssertionError(error.toString()) }
        })
        awaitTrue("sign-in") { done }
    }

    fun awaitTrue(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Runs a fetch or an upload and waits for its end. */
    fun <T : SyncObject> run(sync: T): T {
        var done = false
        sync.setSyncListener(object : SyncListener {
            override fun onFetchDone(syncFetch: SyncFetch) { done = true }
            override fun onUploadDone(syncUpload: SyncUpload) { done = true }
            override fun onSyncAborted(syncObject: SyncObject) { done = true }
        })
        SyncManager.getInstance().enqueue(sync)
        awaitTrue(sync.javaClass.simpleName) { done }
        return sync
    }

    fun stop() = server.stop()
}
