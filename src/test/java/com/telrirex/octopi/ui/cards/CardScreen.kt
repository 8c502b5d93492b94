package com.telrirex.octopi.ui.cards

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCard
import org.robolectric.Robolectric

/** The card tests' way onto the card details screen, and the card as the server holds it. */
object CardScreen {
    /**
     * Opens the stored card [id] and gives its screen once the card shows there and the screen's own
     * fetch of it has ended: saved after an edit, that fetch would put the old values back.
     */
    fun open(id: Long): CardDetailsFragment {
        StandIn.storeCard(id)
        val activity = Robolectric.buildActivity(CardDetailsActivity::class.java, CardDetailsActivity.createIntent(id, null)).setup().get()
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<CardDetailsFragment>().singleOrNull() }
        StandIn.awaitTrue("the card") { fragment()?.card != null && fragment()?.view != null }
        StandIn.awaitTrue("the card's fetch") { !SyncManager.getInstance().isSyncing }
        return fragment()!!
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

    fun cardOnServer(id: Long) = StandIn.call<ApiCard> { PPApplication.getApiClient().getCard(id, it) }
}
