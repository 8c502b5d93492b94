package com.telrirex.octopi.ui.board

import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.main.MainActivity

/** The board tests' way onto a board: the main screen's Boards section, the board's row, the items of its toolbar menu and its calendar. */
object BoardScreen {
    /** Opens the main screen's Boards section and taps the board [name]; gives its screen in board view once its cards are counted and its fetch has ended. */
    fun open(activity: MainActivity, name: String = "Sprint board"): BoardViewFragment {
        MainScreen.open(activity, activity.getString(R.string.nav_boards))
        var row: View? = null
        StandIn.awaitTrue("the board $name in the list") { row = text(activity.window.decorView, name); row != null }
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        MainScreen.tap(row!!)
        // The filter bar's count (shown only while filters are on) is written once the cards are counted
        StandIn.awaitTrue("the board and its fetch") { (MainScreen.section(activity) as? BoardViewFragment)?.view?.findViewById<TextView>(R.id.title_text)?.text?.endsWith(" cards") == true && !SyncManager.getInstance().isSyncing }
        // The app keeps the mode that the board was left in (the preferences outlive a test): a
        // board shown as its calendar goes back to its board view.
        if (activity.findViewById<View>(R.id.compose_view).isShown) {
            menuItem(activity, "Calendar")
            StandIn.awaitTrue("the board view") { activity.findViewById<View>(R.id.board_view).isShown }
        }
        return MainScreen.section(activity) as BoardViewFragment
    }

    /** Taps the toolbar's overflow button, then the item [title] in the menu that it opens. */
    fun menuItem(activity: MainActivity, title: String) {
        MainScreen.tap(MainScreen.find(activity.findViewById(R.id.toolbar)) { it.contentDescription == activity.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description) }!!)
        var menu: ListView? = null
        StandIn.awaitTrue("the menu item $title") { menu = windows().firstNotNullOfOrNull { MainScreen.find(it) { view -> view is ListView && view.isShown } as ListView? }; menu?.let { text(it, title) } != null }
        val list = menu!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, list.adapter.getItemId(position))
    }

    /**
     * Opens the board's calendar mode with its calendar item and gives the root of its semantics,
     * laid out anew at each call: Compose lays a change out only when it draws, which Robolectric doesn't.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun calendar(activity: MainActivity): () -> SemanticsNode {
        menuItem(activity, "Calendar")
        val view = activity.findViewById<ComposeView>(R.id.compose_view)
        StandIn.awaitTrue("the calendar") { view.isShown && view.height > 0 && view.childCount > 0 }
        return { (view.getChildAt(0) as ViewRootForTest).apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode }
    }

    /** The root views of the windows on screen: the activities', the dialogs' and the popups'. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
    }

    private fun text(root: View, text: String) = text(root) { it == text }

    private fun text(root: View, match: (String) -> Boolean) = MainScreen.find(root) { it is TextView && it.isShown && match(it.text.toString()) }
}
