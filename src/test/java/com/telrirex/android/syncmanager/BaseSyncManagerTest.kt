package com.telrirex.android.syncmanager

import android.os.Looper
import app.api.ApiError2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * The rules of the sync engine that every fetch and upload rests on: what is saved, what is
 * reverted, in which order, and what the listeners are told.
 */
@RunWith(RobolectricTestRunner::class)
class BaseSyncManagerTest {
    private val manager = BaseSyncManager()
    private val events: MutableList<String> = Collections.synchronizedList(ArrayList())

    private fun awaitDone(vararg syncs: SyncObject) {
        val deadline = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (syncs.all { s -> events.contains("told:" + s.hashCode()) }) return
            Thread.sleep(10)
        }
        throw AssertionError("not done: $events")
    }

    private val listener = object : SyncListener {
        override fun onFetchDone(syncFetch: SyncFetch) {
            events.add("told:" + syncFetch.hashCode())
        }

        override fun onUploadDone(syncUpload: SyncUpload) {
            events.add("told:" + syncUpload.hashCode())
        }
    }

    private inner class Upload(private val refused: Boolean) : SyncUpload() {
        override fun prepare() { events.add("prepare") }
        override fun onStart() = if (refused) setError(ApiError2("refused")) else uploadSuccessful()
        override fun onSave() { events.add("save") }
        override fun revert() { events.add("revert") }
        override fun getCustomErrorMessage(error: ApiError2) = "could not change it"
    }

    private inner class Fetch(private val name: String, private val fails: Boolean = false) : SyncTask<String>() {
        override fun onStart() = if (fails) setError(ApiError2("$name failed")) else setResult(name)
        override fun fetchOnSave() { events.add("save $name") }
        override fun matches(fetch: SyncFetch) = fetch is Fetch && fetch.name == name
    }

    @Test
    fun uploadIsRevertedWhenRefusedAndSavedWhenAccepted() {
        manager.addSyncListener(listener)
        val refused = Upload(true)
        manager.start(refused)
        awaitDone(refused)
        assertEquals(listOf("prepare", "revert", "told:" + refused.hashCode()), events.toList())
        assertTrue(refused.isFailed)
        assertEquals("could not change it", refused.errorMessage)

        events.clear()
        val accepted = Upload(false)
        manager.start(accepted)
        awaitDone(accepted)
        assertEquals(listOf("prepare", "save", "told:" + accepted.hashCode()), events.toList())
        assertTrue(accepted.isSuccess)
    }

    @Test
    fun groupSavesItsChildrenFirstAndTakesTheErrorOfAFailedOne() {
        val group = object : FetchGroup(manager) {
            override fun createFetches() {
                addFetch(Fetch("a"))
                addFetch(Fetch("b", fails = true))
            }

            override fun onAllFinished() { events.add("save group") }
        }
        group.syncListener = listener
        manager.start(group)
        awaitDone(group)
        assertEquals(listOf("save a", "save group", "told:" + group.hashCode()), events.toList())
        assertTrue(group.isFailed)
        assertEquals("b failed", group.error.message)
    }

    @Test
    fun matchingFetchWaitsForTheRunningOneInsteadOfRunningTwice() {
        val first = object : SyncTask<String>() {
            override fun onStart() {
                Thread { Thread.sleep(200); setResult("done") }.start()
            }
            override fun fetchOnSave() { events.add("save") }
            override fun matches(fetch: SyncFetch) = true
        }
        val second = Fetch("second")
        manager.addSyncListener(listener)
        manager.start(first)
        manager.start(second)
        awaitDone(first, second)
        assertEquals(1, events.count { it == "save" })
        assertFalse(events.contains("save second"))
        assertTrue(second.isSuccess)
    }
}
