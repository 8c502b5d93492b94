package app.sync

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.util.WeakHashMap
import org.robolectric.Shadows.shadowOf

/** A user's steps past the main screen ([MainScreen]): the screens the app starts, texts to tap, Compose screens. */
object Steps {
    /** Builds the screen that [from] started (for a result or not), as the system would; returns it with its intent. */
    fun next(from: Activity): Pair<Activity, Intent> {
        var intent: Intent? = null
        StandIn.awaitTrue("the screen after ${from.javaClass.simpleName}") {
            intent = shadowOf(from).peekNextStartedActivityForResult()?.intent ?: shadowOf(from).peekNextStartedActivity()
            intent != null
        }
        // A start for a result is logged as a start too
        if (shadowOf(from).peekNextStartedActivityForResult() != null) shadowOf(from).nextStartedActivityForResult
        if (shadowOf(from).peekNextStartedActivity()?.filterEquals(intent) == true) shadowOf(from).nextStartedActivity
        return build(intent!!)
    }

    private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

    private fun build(intent: Intent): Pair<Activity, Intent> {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers[controller.get()] = controller
        return controller.get() to intent
    }

    /** Takes a screen that finished itself ([next] built it) through its pause, stop and destroy, as the system does. */
    fun close(activity: Activity) {
        controllers.remove(activity)!!.pause().stop().destroy()
    }

    /** Waits for a shown text [text] (or one that starts with it, unless [whole]) under [root]. */
    fun shown(root: View, text: String, whole: Boolean = true): TextView {
        var found: View? = null
        val window = root.rootView
        val canvas = Canvas(Bitmap.createBitmap(maxOf(window.width, 1), maxOf(window.height, 1), Bitmap.Config.ARGB_8888))
        StandIn.awaitTrue("\"$text\" shown") {
            // A pager's tab strip and a sliding page move on only as they are drawn
            window.draw(canvas)
            found = MainScreen.find(root) { it is TextView && it.isShown && it.text.toString().let { shown -> shown == text || !whole && shown.startsWith(text) } }
            found != null
        }
        return found as TextView
    }

    /** Taps the view that handles the clicks of a text that [shown] finds. */
    fun tapText(root: View, text: String, whole: Boolean = true) {
        var clickable: View = shown(root, text, whole)
        while (!clickable.hasOnClickListeners() && !clickable.isClickable) clickable = clickable.parent as View
        MainScreen.tap(clickable)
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
