package com.telrirex.octopi.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PPMediatorLiveData<DATA>: MediatorLiveData<DATA>() {
    var sourceCount = 0
        private set
    private val deliveredSources = HashSet<LiveData<*>>()

    /**
     * Every source is wrapped so it is recorded as delivered before the caller's observer runs.
     */
    override fun <T> addSource(source: LiveData<T>, onChanged: Observer<in T>) {
        super.addSource(source, PPLiveObserver(Observer<T> { value ->
            deliveredSources.add(source)
            onChanged.onChanged(value)
        }))
        sourceCount++
    }

    override fun <T> removeSource(toRemote: LiveData<T>) {
        super.removeSource(toRemote)
        deliveredSources.remove(toRemote)
        sourceCount--
    }

    // Only publish once every source has delivered a changed value
    override fun setValue(value: DATA) {
        // With 2 sources, a value is published only after each of them has delivered; the record is
        // never reset, so later values pass freely.
        if (deliveredSources.size >= sourceCount) {
            super.setValue(value)
        }
    }
}
