package utils

import android.app.Activity
import android.content.Context
import util.findActivity as enclosingActivity

/**
 * Finds the activity behind a context, for callers that hold a plain context.
 */
object EventTarget {

    @JvmStatic
    fun findActivity(context: Context?): Activity? = context?.enclosingActivity()
}
