package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import util.findActivity
import util.findFragmentManager

/** The activity this context belongs to, or null when it has none. */
val Context.activity: Activity? get() = findActivity()

/** The fragment manager of the activity this context belongs to. */
val Context.fragmentManager: FragmentManager get() = findFragmentManager()

/** Starts a screen that slides in from the right, as the app's other screens do. */
fun Activity.startActivityAnimated(intent: Intent) {
    startActivity(intent)
    @Suppress("DEPRECATION")
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}
