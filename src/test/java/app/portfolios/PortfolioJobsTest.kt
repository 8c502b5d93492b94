package app.portfolios

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.sync.MainScreen
import app.sync.StandIn
import app.sync.ScreenSteps
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.portfolios.SortByAndFilterPortfoliosActivity
import com.telrirex.octopi.ui.portfolios.details.DeletePortfolioDialog
import com.telrirex.octopi.ui.portfolios.details.PortfolioDetailsActivity
import com.telrirex.octopi.ui.portfolios.workspaces.PortfolioWorkspaceDetailsActivity
import com.telrirex.octopi.ui.portfolios.workspaces.PortfolioWorkspacesActivity
import com.telrirex.octopi.ui.portfolios.workspaces.SortByAndFilterWorkspacesActivity
import org.junit.Assert.assertEquals
import org.junit.After
import com.telrirex.octopi.AppPreferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
    private fun shown(root: View, names: List<String>) = ScreenSteps.texts(ScreenSteps.composition(root)).filter { it in names }.distinct()

    /** Taps the composed icon button of [screen] that starts its sort screen [cls], picks [label] there and goes back with it. */
    private fun sortBy(screen: Activity, cls: Class<out FragmentActivity>, label: String) {
        ScreenSteps.tapComposedIcon(screen.findViewById(android.R.id.content))
        val sort = ScreenSteps.follow(screen, cls)
        ScreenSteps.tapComposed(sort.findViewById(android.R.id.content), label)
        sort.onBackPressedDispatcher.onBackPressed()
        ScreenSteps.back(sort, screen)
    }

    @Test
    fun portfoliosAreListedSortedAndDeleted() {
        val list = portfolios()
        val names = listOf("Apps", "Growth")
        StandIn.awaitTrue("the portfolios by name") { shown(list, names) == names }

        sortBy(activity, SortByAndFilterPortfoliosActivity::class.java, activity.getString(R.string.common_deviations))
        StandIn.awaitTrue("the portfolios by deviations") { shown(list, names) == names.reversed() }

        ScreenSteps.tapComposed(list, "Growth")
        val details = ScreenSteps.follow(activity, PortfolioDetailsActivity::class.java)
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
        ScreenSteps.tapComposed(portfolios(), activity.getString(R.string.card_button_represent_workspaces), within = "Growth")
        val workspaces = ScreenSteps.follow(activity, PortfolioWorkspacesActivity::class.java)
        val screen = workspaces.findViewById<View>(android.R.id.content)
        val names = listOf("Launch", "Website")
        StandIn.awaitTrue("the workspaces by name") { shown(screen, names) == names }
        StandIn.awaitTrue("their statuses") { ScreenSteps.texts(ScreenSteps.composition(screen)).containsAll(listOf("On track", "Late")) }

        sortBy(workspaces, SortByAndFilterWorkspacesActivity::class.java, activity.getString(R.string.common_priority))
        StandIn.awaitTrue("the workspaces by priority") { shown(screen, names) == names.reversed() }

        ScreenSteps.tapComposed(screen, "Website")
        val details = ScreenSteps.follow(workspaces, PortfolioWorkspaceDetailsActivity::class.java)
        ScreenSteps.awaitText(details.findViewById(android.R.id.content), "Ada Lind")
    }
}
