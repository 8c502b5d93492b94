package com.telrirex.octopi.utils

import android.util.Log
import app.support.Logger

/**
 * Tagged log lines, through Logger (logcat and the crash reporter's log).
 */
object AppLogger {

    @JvmStatic
    fun log(tag: String, message: String?) = Logger.logWithTag(tag, message)

    /** Also logged as an error in logcat. */
    @JvmStatic
    fun error(tag: String, message: String?) {
        if (message != null) Log.e("PP-$tag", message)
        Logger.logWithTag(tag, message)
    }
}
