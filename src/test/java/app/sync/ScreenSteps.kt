package app.sync

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.net.Uri
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu
import com.telrirex.octopi.uiglobal.urllistener.UrlIntentActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.util.WeakHashMap
import org.robolectric.Shadows.shadowOf

/** The user's steps on a screen that the tests of the jobs share: a text tapped, a screen followed, a Compose screen's texts and taps. */
object ScreenSteps {
    /** The first view under [root] that shows [text]. */
    fun findText(root: View, text: String): TextView? = MainScreen.find(root) { it is TextView && it.text.toString() == text } as TextView?

    /** The lists under [root]. */
    private fun lists(root: View): List<RecyclerView> =
        (if (root is RecyclerView) listOf(root) else emptyList()) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Waits until [root] shows [text], scrolling its lists through their rows as the user looks for it;
     * the window is drawn each time, as a pager's tab strip and a sliding page move on only as they are drawn.
     */
    fun reveal(root: View, text: String): TextView {
        var row = 0
        val window = root.rootView
        val canvas = Canvas(Bitmap.createBitmap(maxOf(window.width, 1), maxOf(window.height, 1), Bitmap.Config.ARGB_8888))
        StandIn.awaitTrue("\"$text\" shown") {
            window.draw(canvas)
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
        var clickable: View = root
        // A list that is bound again while it is shown leaves the row it had found detached: the text is
        // found again until its row is shown with a size, and tapped then
        StandIn.awaitTrue("\"$text\" to tap") {
            clickable = reveal(root, text)
            while (!clickable.hasOnClickListeners() && !clickable.isClickable) clickable = clickable.parent as View
            clickable.isShown && clickable.width > 0 && clickable.height > 0
        }
        assertTrue("$clickable is enabled", clickable.isEnabled)
        clickable.performClick()
    }

    private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

    /** Starts the screen of [cls] that [from] (or the app) starts next, as Android does; screens started before it are passed by. */
    fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
        var next: Intent? = null
        StandIn.awaitTrue("${cls.simpleName} started") {
            val started = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
            if (started?.component?.className == cls.name) next = started
            next != null
        }
        val controller = Robolectric.buildActivity(cls, next).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /**
     * Takes [screen], which [follow] started from [from] and which finished itself, through its pause, stop
     * and destroy as Android does, and hands its result to [from].
     */
    fun back(screen: Activity, from: Activity) {
        assertTrue("${screen.javaClass.simpleName} finished", screen.isFinishing)
        controllers.remove(screen)!!.pause().stop().destroy()
        shadowOf(from).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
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

    /** Taps the details screen's floating button and, in the menu that it opens, the item [label]. */
    fun detailsMenu(screen: FragmentActivity, label: String) {
        MainScreen.tap(screen.findViewById(R.id.fab))
        tapText(await(screen, BottomSheetDetailsMenu::class.java).requireView(), label)
    }

    /** Taps the details screen's tab [index]: 0 its details, 1 its comments and activity. */
    fun tab(screen: Activity, index: Int) {
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        StandIn.awaitTrue("the tabs") { tabs.tabCount > index }
        MainScreen.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(index))
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The texts of [node] and the nodes under it. */
    fun texts(node: SemanticsNode) = nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * The root of the composition under [root], laid out on a phone-sized screen: a changed
     * composition asks only for a draw, which Robolectric doesn't do, so the measure is forced.
     */
    fun composition(root: View): SemanticsNode {
        Snapshot.sendApplyNotifications()
        var owner: View? = null
        StandIn.awaitTrue("a composition") { owner = MainScreen.find(root) { it is ViewRootForTest }; owner != null }
        val view = owner!!.parent as View
        owner!!.forceLayout()
        view.forceLayout()
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 3000)
        return (owner as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    /** Waits until the composition under [root] shows [text]. */
    fun awaitText(root: View, text: String) = StandIn.awaitTrue("\"$text\" composed") { text in texts(composition(root)) }

    /**
     * Taps the clickable node of the composition under [root] that shows [text] with the fewest
     * other texts (the first of those); with [within], only in the smallest part that also shows that text.
     */
    fun tapComposed(root: View, text: String, within: String? = null) {
        var target: SemanticsNode? = null
        StandIn.awaitTrue("\"$text\" to tap") {
            val all = nodes(composition(root))
            val scope = if (within == null) all else all.filter { texts(it).containsAll(listOf(text, within)) }.minByOrNull { texts(it).size }?.let { nodes(it) } ?: emptyList()
            target = scope.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }.minByOrNull { texts(it).size }
            target != null
        }
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the lowest clickable node of the composition under [root] that shows no text: a screen's floating button. */
    fun tapComposedIcon(root: View) {
        var target: SemanticsNode? = null
        StandIn.awaitTrue("a floating button to tap") {
            target = nodes(composition(root)).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }.maxByOrNull { it.boundsInRoot.bottom }
            target != null
        }
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
