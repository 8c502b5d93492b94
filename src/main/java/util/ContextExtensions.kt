package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import app.support.ViewUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The activity this context is or wraps, or null when there is none. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** The fragment manager of the enclosing activity. */
fun Context.findFragmentManager(): FragmentManager =
    (findActivity() as? FragmentActivity)?.supportFragmentManager
        ?: throw IllegalStateException("$this is not inside a FragmentActivity")

fun Activity.openActivity(intent: Intent) {
    startActivity(intent)
}

fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)

/** The context helpers, for callers that name them through an object. */
object ContextExtensions {

    /** The fragment manager of the activity behind the context, or null when there is none. */
    @JvmStatic
    fun fragmentManager(context: Context): FragmentManager? =
        (context.findActivity() as? FragmentActivity)?.supportFragmentManager
}
