package app.sync

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.details.ProjectPickerFragment
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.main.SplashScreenActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The main screen as the user reaches it after the sign-in ([StandIn.signedIn]): the launcher's
 * splash screen, the welcome screen's first fetch, then MainActivity; and the drawer's sections.
 */
object MainScreen {
    /** Starts the app at its launcher activity and follows the screens it opens to the main screen. */
    fun start(): MainActivity {
        var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        while (activity !is MainActivity) {
            var next: Intent? = null
            StandIn.awaitTrue("the screen after ${activity.javaClass.simpleName}") { next = shadowOf(activity).nextStartedActivity; next != null }
            activity = Robolectric.buildActivity(Class.forName(next!!.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        StandIn.awaitTrue("the main screen's first section") { section(activity) != null }
        return activity
    }

    /** The section that the main screen shows. */
    fun section(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.content_container)

    /**
     * Opens the drawer with the toolbar's button and taps the item that reads [label]; waits until
     * the section that it opens is shown, and returns it.
     */
    fun open(activity: MainActivity, label: String): Fragment {
        val before = section(activity)
        tapDrawerItem(activity, label)
        StandIn.awaitTrue("the $label section") { section(activity).let { it != null && it !== before && it.isResumed } }
        return section(activity)!!
    }

    /** Opens the drawer with the toolbar's button and taps the item that reads [label]. */
    fun tapDrawerItem(activity: MainActivity, label: String) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        tap(find(toolbar) { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }!!)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer slides in as it is drawn, and only a draw moves it on under Robolectric.
        StandIn.awaitTrue("the drawer") { draw(activity); drawer.isDrawerOpen(GravityCompat.START) }
        val item = find(activity.findViewById(R.id.navigation_view)) { it is TextView && it.text.toString() == label }
            ?: throw AssertionError("no drawer item $label")
        var clickable: View = item
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        tap(clickable)
    }

    /** Draws the activity's window once, as a frame does. */
    fun draw(activity: Activity) {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** Taps [view] where the user sees it: it is shown, laid out with a size, and enabled. */
    fun tap(view: View) {
        StandIn.awaitTrue("$view shown with a size") { view.isShown && view.width > 0 && view.height > 0 }
        assertTrue("$view is enabled", view.isEnabled)
        view.performClick()
    }

    /** Touches the section's workspace spinner in the toolbar and picks [name] in the picker that it opens. */
    fun pickWorkspace(activity: FragmentActivity, name: String) {
        val spinner = activity.findViewById<View>(R.id.toolbar_spinner)
        StandIn.awaitTrue("the workspace spinner") { spinner.isShown && spinner.width > 0 }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        fun picker() = activity.supportFragmentManager.findFragmentByTag(ProjectPickerFragment::class.java.name)
        StandIn.awaitTrue("the workspace picker") { picker()?.view != null }
        ScreenSteps.tapText(picker()!!.requireView(), name)
        StandIn.awaitTrue("the picker closed") { picker() == null }
    }

    /** The first view under [root] (itself included) that [match] takes. */
    fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }
}
