package com.telrirex.octopi.ui.cards

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import android.widget.TextView
import app.groupby.OverviewItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The card tests' way onto the card details screen, and the card as the server holds it. */
object CardScreen {
    /**
     * Starts the app and taps the user's card [id] in My work; gives its screen once the card shows
     * there and the screen's own fetch of it has ended: saved after an edit, that fetch would put the
     * old values back.
     */
    fun open(id: Long = 200): CardDetailsFragment {
        val main = MainScreen.start()
        val row = { MainScreen.find(main.findViewById(R.id.content_container)) { (it.tag as? OverviewItem)?.card?.id == id && it.isShown } }
        StandIn.awaitTrue("the card in My work") { MainScreen.draw(main); row() != null }
        MainScreen.tap(row()!!.findViewById(R.id.swipe_content))
        val activity = follow(main) as FragmentActivity
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<CardDetailsFragment>().singleOrNull() }
        StandIn.awaitTrue("the card") { fragment()?.card != null && fragment()?.view != null }
        StandIn.awaitFetchesEnd()
        return fragment()!!
    }

    /** Opens the card and follows it with the menu: the card screen shows its header's content (the subtitle) for a followed card. */
    fun openFollowed(): CardDetailsFragment {
        val fragment = open()
        fragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_follow, 0)
        StandIn.awaitTrue("the header") { fragment.requireView().findViewById<View>(R.id.title).isShown }
        StandIn.awaitFetchesEnd()
        return fragment
    }

    /** Taps the card screen's comments tab. */
    fun commentsTab(fragment: CardDetailsFragment) {
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tabs)
        MainScreen.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(1))
    }

    /** The screen that [from] starts, built with the intent it was started with. */
    fun follow(from: Activity): Activity {
        var next: Intent? = null
        StandIn.awaitTrue("the screen after ${from.javaClass.simpleName}") {
            next = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
            next != null
        }
        return Robolectric.buildActivity(Class.forName(next!!.component!!.className).asSubclass(Activity::class.java), next).setup().get()
    }

    /**
     * The dialog [T] that the card screen's menu item [itemId] opens, once it has its view: the item is
     * tapped until the screen is ready for it.
     */
    inline fun <reified T : Fragment> menuDialog(fragment: CardDetailsFragment, itemId: Int): T {
        val dialog = { fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }
        StandIn.awaitTrue("the ${T::class.java.simpleName}") {
            if (dialog() == null) fragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(itemId, 0)
            dialog()?.view != null
        }
        return dialog()!!
    }

    /** Taps the details tab's floating button and, in the menu that it opens, the item that reads [text]. */
    fun detailsMenu(fragment: CardDetailsFragment, text: String) {
        MainScreen.tap(fragment.fab)
        val sheet = { fragment.childFragmentManager.fragments.filterIsInstance<BottomSheetDetailsMenu>().singleOrNull()?.view }
        val item = { sheet()?.let { MainScreen.find(it) { v -> v is TextView && v.text.toString() == text } } }
        StandIn.awaitTrue("the menu item $text") { item() != null }
        var row: View = item()!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        MainScreen.tap(row)
    }

    fun cardOnServer(id: Long) = StandIn.call<ApiCard> { PPApplication.getApiClient().getCard(id, it) }
}
