package com.telrirex.octopi.data

import androidx.lifecycle.Observer

class PPLiveObserver<T>(private val observer: Observer<in T>): Observer<T> {
    private var old: T? = null
    private var firstLoad = true

    /**
     * The first value is always forwarded, even if null; after that, values equal to the previous
     * one are dropped.
     */
    override fun onChanged(t: T) {
        val oldValue = old
        if (firstLoad || oldValue != t) {
            firstLoad = false
            old = t
            observer.onChanged(t)
        }
    }
}
