package app.sync

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.uiglobal.urllistener.UrlIntentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The user's steps on a screen that the tests of the jobs share: a workspace picked, a text tapped, a screen followed. */
object ScreenSteps {
    /** The first view under [root] that shows [text]. */
    fun findText(root: View, text: String): TextView? = MainScreen.find(root) { it is TextView && it.text.toString() == text } as TextView?

    /** The lists under [root]. */
    private fun lists(root: View): List<RecyclerView> =
        (if (root is RecyclerView) listOf(root) else emptyList()) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())

    /** Waits until [root] shows [text], scrolling its lists through their rows as the user looks for it. */
    fun reveal(root: View, text: String): TextView {
        var row = 0
        StandIn.awaitTrue("\"$text\" shown") {
            findText(root, text)?.isShown == true || false.also {
                lists(root).forEach { list -> list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(row % it) } }
                row++
            }
        }
        return findText(root, text)!!
    }

    /** Waits until [root] shows [text], and presses long on the view that takes the long press there. */
    fun longPressText(root: View, text: String) {
        var pressable: View = reveal(root, text)
        while (!pressable.isLongClickable) pressable = pressable.parent as View
        StandIn.awaitTrue("$pressable shown with a size") { pressable.isShown && pressable.width > 0 && pressable.height > 0 }
        pressable.performLongClick()
    }

    /** Waits until [root] shows [text], and taps the view that takes the tap there (the text, or the row or tab that holds it). */
    fun tapText(root: View, text: String) {
        var clickable: View = reveal(root, text)
        while (!clickable.hasOnClickListeners() && !clickable.isClickable) clickable = clickable.parent as View
        MainScreen.tap(clickable)
    }

    /** Starts the screen of [cls] that [from] (or the app) starts next, as Android does; screens started before it are passed by. */
    fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
        var next: Intent? = null
        StandIn.awaitTrue("${cls.simpleName} started") {
            val started = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
            if (started?.component?.className == cls.name) next = started
            next != null
        }
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** The shown fragment of [cls] on [activity], its dialogs and the fragments inside them included, once there is one. */
    fun <F : Fragment> await(activity: FragmentActivity, cls: Class<F>): F {
        fun search(manager: FragmentManager): F? = manager.fragments.firstNotNullOfOrNull {
            if (cls.isInstance(it) && (it.view != null || (it as? DialogFragment)?.dialog?.isShowing == true)) cls.cast(it) else search(it.childFragmentManager)
        }
        StandIn.awaitTrue("${cls.simpleName} shown") { search(activity.supportFragmentManager) != null }
        return search(activity.supportFragmentManager)!!
    }

    /** A link tapped in another app ([url]): the app's link screen, then each screen it starts until the main screen. */
    fun openLink(url: String): MainActivity {
        var activity: Activity = Robolectric.buildActivity(UrlIntentActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        while (activity !is MainActivity) {
            var next: Intent? = null
            StandIn.awaitTrue("the screen after ${activity.javaClass.simpleName}") {
                next = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
                next != null
            }
            activity = Robolectric.buildActivity(Class.forName(next!!.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        return activity
    }

    /** Finds [words] with the drawer's search and taps the hit [title]. */
    fun searchAndOpen(activity: MainActivity, words: String, title: String) {
        val section = MainScreen.open(activity, activity.getString(R.string.nav_search)).requireView()
        val query = MainScreen.find(section) { it is EditText } as EditText
        query.setText(words)
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        tapText(section, title)
    }

    /** Taps the details screen's tab [index]: 0 its details, 1 its comments and activity. */
    fun tab(screen: Activity, index: Int) {
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        StandIn.awaitTrue("the tabs") { tabs.tabCount > index }
        MainScreen.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(index))
    }
}
