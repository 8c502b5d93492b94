package app.portfolios

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.sync.MainScreen
import app.sync.StandIn
import app.sync.Steps
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.portfolios.details.DeletePortfolioDialog
import org.junit.Assert.assertEquals
import org.junit.After
import com.telrirex.octopi.AppPreferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The portfolio jobs from the main screen's Portfolios section, against the stand-in server's two
 * portfolios over the seed's workspaces: Growth (Website: major deviation, Launch: none) and Apps
 * (Launch, no reports).
 */
@RunWith(RobolectricTestRunner::class)
class PortfolioJobsTest {
    @get:Rule
    val server = StandIn.signedIn()

    /** The app keeps its preferences for the process: the next test starts with the lists by name. */
    @After
    fun restoreOrder() {
        AppPreferences.requireInstance().setPortfoliosSortBy(AppPreferences.PortfoliosSortBy.NAME)
        AppPreferences.requireInstance().setPortfolioWorkspacesSortBy(AppPreferences.PortfolioWorkspacesSortBy.NAME)
    }

    private lateinit var activity: MainActivity

    private fun portfolios(): View {
        activity = MainScreen.start()
        return MainScreen.open(activity, activity.getString(R.string.nav_portfolios)).requireView()
    }

    /** The texts that [root]'s composition shows, of those in [names], in their order. */
    private fun shown(root: View, names: List<String>) = Steps.texts(Steps.composition(root)).filter { it in names }.distinct()

    /** Taps a composed icon button of [screen] that starts a sort screen, picks [label] there and goes back with it. */
    private fun sortBy(screen: Activity, label: String) {
        Steps.tapComposedIcon(screen.findViewById(android.R.id.content))
        val (sort, intent) = Steps.next(screen)
        Steps.tapComposed(sort.findViewById(android.R.id.content), label)
        (sort as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        shadowOf(screen).receiveResult(intent, shadowOf(sort).resultCode, shadowOf(sort).resultIntent)
    }

    @Test
    fun portfoliosAreListedSortedAndDeleted() {
        val list = portfolios()
        val names = listOf("Apps", "Growth")
        StandIn.awaitTrue("the portfolios by name") { shown(list, names) == names }

        sortBy(activity, activity.getString(R.string.common_deviations))
        StandIn.awaitTrue("the portfolios by deviations") { shown(list, names) == names.reversed() }

        Steps.tapComposed(list, "Growth")
        val details = Steps.next(activity).first as FragmentActivity
        val menu = details.findViewById<Toolbar>(R.id.toolbar).menu
        StandIn.awaitTrue("the delete item") { menu.findItem(R.id.delete)?.isVisible == true }
        menu.performIdentifierAction(R.id.delete, 0)
        StandIn.awaitTrue("the delete dialog") { details.supportFragmentManager.fragments.any { it is DeletePortfolioDialog } }
        MainScreen.tap((details.supportFragmentManager.fragments.first { it is DeletePortfolioDialog } as DeletePortfolioDialog).positiveButton)
        StandIn.awaitTrue("the details closed") { details.isFinishing }
        StandIn.awaitTrue("the list without it") { shown(list, names) == listOf("Apps") }
        assertEquals(listOf(301L), AppDatabase.get().portfolioDao().getAll().map { it.id })
    }

    @Test
    fun aPortfoliosWorkspacesShowTheirStatusSortedAndOpen() {
        Steps.tapComposed(portfolios(), activity.getString(R.string.card_button_represent_workspaces), within = "Growth")
        val workspaces = Steps.next(activity).first
        val screen = workspaces.findViewById<View>(android.R.id.content)
        val names = listOf("Launch", "Website")
        StandIn.awaitTrue("the workspaces by name") { shown(screen, names) == names }
        StandIn.awaitTrue("their statuses") { Steps.texts(Steps.composition(screen)).containsAll(listOf("On track", "Late")) }

        sortBy(workspaces, activity.getString(R.string.common_priority))
        StandIn.awaitTrue("the workspaces by priority") { shown(screen, names) == names.reversed() }

        Steps.tapComposed(screen, "Website")
        val details = Steps.next(workspaces).first
        Steps.awaitText(details.findViewById(android.R.id.content), "Ada Lind")
    }
}
