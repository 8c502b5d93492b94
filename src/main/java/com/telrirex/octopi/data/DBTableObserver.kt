/*
 * Names the Room tables to watch and computes data from them on a background executor.
 */
package com.telrirex.octopi.data

abstract class DBTableObserver<DATA>(val tables: Array<String>) {
    abstract fun onLoadInBackground(): DATA
}
