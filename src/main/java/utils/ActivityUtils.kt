package utils

import android.app.Activity
import android.content.Intent

/**
 * Starts screens from an activity.
 */
object ActivityUtils {

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }

    @JvmStatic
    fun start(activity: Activity, intent: Intent) = startActivity(activity, intent)

    /** Starts the screen for a result, which the caller's onActivityResult gets as request 0. */
    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent) {
        activity.startActivityForResult(intent, 0)
    }

    /** The closing screen slides out to the right. */
    @JvmStatic
    fun finishTransition(activity: Activity) {
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, android.R.anim.slide_out_right)
    }
}
