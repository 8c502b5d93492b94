/*
 * Publishes data from a DBTableObserver and reloads it whenever Room reports a change to one of
 * the watched tables. Registration with Room's invalidation tracker follows the observers: a
 * lifecycle start or observeForever adds it and triggers a load, and it is removed when the
 * started count falls to zero. Loads run on Room's query executor and post only results that
 * differ from the last one.
 */
package com.telrirex.octopi.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.room.InvalidationTracker

class DBTableObserverLiveData<DATA>(private val tableObserver: DBTableObserver<DATA>) : LiveData<DATA>() {
    private var invalidationObserver = object : InvalidationTracker.Observer(tableObserver.tables) {
        override fun onInvalidated(tables: Set<String>) {
            load()
        }
    }
    /**
     * Last posted result, compared by equals to skip repeats; it is null before the first post.
     */
    private var oldData: DATA? = null
    /**
     * Counts started owners: with two started screens, one stopping leaves 1, so tracking
     * continues.
     */
    private var startedCount = 0

    private fun load(forced: Boolean = false) {
        // Loads run one at a time: on the executor's several threads an older load could otherwise
        // post its result after a newer one, and the stale data would stay.
        AppDatabase.get().queryExecutor.execute { synchronized(this) {
            val newData = tableObserver.onLoadInBackground()
            // A forced load posts even an equal result, so forceLoad redelivers unchanged data.
            if (forced || newData != oldData) {
                oldData = newData
                postValue(newData)
            }
        } }
    }

    fun forceLoad() {
        oldData = null
        load(forced = true)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in DATA>) {
        super.observe(owner, observer)

        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        owner.lifecycle.addObserver(object: LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                startedCount++
                AppDatabase.get().invalidationTracker.addObserver(invalidationObserver)
                // The tracker is off while the owner is stopped, so each start reloads to catch
                // changes missed in the meantime.
                this@DBTableObserverLiveData.load()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                if (--startedCount == 0) {
                    AppDatabase.get().invalidationTracker.removeObserver(invalidationObserver)
                }
            }
        })
    }

    override fun observeForever(observer: Observer<in DATA>) {
        super.observeForever(observer)

        startedCount++
        AppDatabase.get().invalidationTracker.addObserver(invalidationObserver)
        load()
    }

}
