package app.sync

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
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.sync.api_models.ApiUser
import com.telrirex.octopi.data.AppDatabase
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration

/**
 * The tests' shared setup: the stand-in server on the seed in stubs/server, reached through the
 * app's own custom-environment setting, and waits that let the main looper run.
 */
object StandIn {
    /** The seed in stubs/server, parsed, for a test to change and write with [seedFile]. */
    fun seed(): JsonObject = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).asJsonObject

    /** A seed's text written to a temporary file, for [start] or [signedIn]. */
    fun seedFile(text: String): Path = File.createTempFile("seed", ".json").apply { writeText(text); deleteOnExit() }.toPath()

    /** Starts the server on a device that is online. */
    fun start(seed: Path = Paths.get("stubs/server/seed.json")): StandInServer {
        val connectivity = PPApplication.getApp().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        return StandInServer.start(0, seed).also { useServer(it.port()) }
    }

    /**
     * A test's rule: before each test, starts the server on [seed] and signs in ([start], [signIn]);
     * after it, stops the server and, when [closeDatabase], closes the app's database.
     */
    fun signedIn(seed: Path = Paths.get("stubs/server/seed.json"), closeDatabase: Boolean = true) = SignedIn(seed, closeDatabase)

    class SignedIn(private val seed: Path, private val closeDatabase: Boolean) : ExternalResource() {
        private lateinit var server: StandInServer
        fun port() = server.port()
        override fun before() {
            server = start(seed)
            signIn()
        }
        override fun after() {
            server.stop()
            if (closeDatabase) closeDatabase()
        }
    }

    /** Waits until the running syncs have ended (none for a few rounds): the user edits once a screen's fetches are done. */
    fun awaitFetchesEnd() {
        var quiet = 0
        awaitTrue("the fetches' end") { quiet = if (SyncManager.getInstance().isSyncing) 0 else quiet + 1; quiet > 25 }
    }

    /** Lets the running syncs end, then closes the app's database. */
    fun closeDatabase() {
        // A sync still saving would wait for the database that close() holds, and one whose
        // answer waits on the main looper would never end (the next test's same fetch would
        // wait for it): the looper runs until no sync has run for a few rounds, so that the
        // listeners of the last one are told too.
        val deadline = System.currentTimeMillis() + 10000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            quiet = if (SyncManager.getInstance().isSyncing) 0 else quiet + 1
            Thread.sleep(20)
        }
        // Room's own close comes first, outside the lock of AppDatabase.close(): a loader whose
        // DAO calls AppDatabase.get() inside its transaction can then end, and the close waits
        // for it instead of holding the lock that the loader waits for.
        AppDatabase.get().close()
        AppDatabase.close()
    }

    /** Points the app's API clients at a port on this machine. */
    fun useServer(port: Int) {
        AccountStore.getInstance().setHasCustomEnvironment(true)
        AccountStore.getInstance().setCustomEnvironment("http://127.0.0.1:$port/")
        PPApplication.resetClients()
    }

    /** Runs the main looper until [condition] holds; 20 s at the most, for a loaded machine. */
    fun awaitTrue(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        printState()
        throw AssertionError("timed out waiting for $what")
    }

    /** What a timed-out wait leaves for the test's output: the app's last log lines and where its threads stand. */
    private fun printState() {
        ShadowLog.getLogs().takeLast(20).forEach { System.err.println("log ${it.tag}: ${it.msg} ${it.throwable ?: ""}") }
        Thread.getAllStackTraces().filterKeys { Regex("main|sync|arch|OkHttp|HTTP|Room|pool").containsMatchIn(it.name) }.forEach { (thread, stack) ->
            System.err.println("thread ${thread.name} ${thread.state}\n" + stack.take(8).joinToString("\n") { "    at $it" })
        }
    }

    /** One API call's answer; a failed call fails the test. */
    fun <T> call(request: (ApiCallback<T>) -> Unit): T {
        var answer: T? = null
        request(object : ApiCallback<T> {
            override fun success(result: ApiResponse<T>) { answer = result.data }
            override fun failed(error: ApiError2) { throw AssertionError(error.toString()) }
        })
        awaitTrue("the answer") { answer != null }
        return answer!!
    }

    /** Signs in as the seed's user: a token for the app's code and verifier, and the user's profile. */
    fun signIn() {
        call<ApiLoginResponse> { PPApplication.getCache().fetchAccessToken("code", "verifier", it) }
        AppPreferences.requireInstance().setCurrentUser(call<ApiUser> { PPApplication.getApiClient().getCurrentUser(it) })
    }

    /** Stores the server's card in the app's database, as a card fetch would. */
    fun storeCard(id: Long) {
        AppDatabase.get().cardDao().replace(call<ApiCard> { PPApplication.getApiClient().getCard(id, it) }, false, false)
    }

    /**
     * Runs a fetch or an upload through the app's sync manager until it is done; true when it
     * succeeded, as its own listener is told (the offline queue may reset a failed upload later).
     */
    fun sync(syncObject: SyncObject): Boolean {
        var success: Boolean? = null
        syncObject.setSyncListener(object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) { success = syncUpload.isSuccess }
            override fun onFetchDone(syncFetch: SyncFetch) { success = syncFetch.isSuccess }
        })
        SyncManager.getInstance().start(syncObject)
        awaitTrue("${syncObject.javaClass.simpleName} done") { success != null }
        if (!success!!) System.err.println("failed: " + failures(syncObject))
        return success!!
    }

    /** What failed in a sync object and its children, for a failed test's output. */
    private fun failures(syncObject: SyncObject): String =
        "${syncObject.javaClass.simpleName}(${syncObject.error})" +
            ((syncObject as? com.telrirex.android.syncmanager.SyncTask<*>)?.children?.filter { it.isFailed }?.joinToString(", ", " [", "]") { failures(it) } ?: "")
}
