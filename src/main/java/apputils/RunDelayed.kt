package apputils

import android.os.Handler
import android.os.Looper

/** Runs [block] on the main thread after [delayMillis] ms. */
fun runDelayed(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}
