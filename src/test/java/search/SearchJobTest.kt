package search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.sync.MainScreen
import app.sync.ScreenSteps
import app.sync.StandIn
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.ui.plan.PlanletDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer's search: the typed words find the items of every workspace that hold them, and a hit opens its item. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Test
    fun typedWordsFindTheItemsOfEveryWorkspaceAndAHitOpensItsItem() {
        val activity = MainScreen.start()
        val section = MainScreen.open(activity, activity.getString(R.string.nav_search)).requireView()
        val query = MainScreen.find(section) { it is EditText } as EditText
        fun search(words: String) {
            query.setText(words)
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }

        // Words from two workspaces: the Website's card and the Launch plan's planlet
        search("write")
        StandIn.awaitTrue("the card found") { ScreenSteps.findText(section, "Write the front page")?.isShown == true }
        search("mock")
        StandIn.awaitTrue("the planlet found") { ScreenSteps.findText(section, "Mockups")?.isShown == true }
        ScreenSteps.tapText(section, "Mockups")
        val planlet = ScreenSteps.follow(activity, PlanletDetailsActivity::class.java)
        assertEquals(122L, planlet.intent.getLongExtra("planletId", 0))

        search("front page")
        ScreenSteps.tapText(section, "Write the front page")
        assertEquals(200L, ScreenSteps.follow(activity, CardDetailsActivity::class.java).intent.getLongExtra("cardId", 0))

        // Words that no item holds find nothing
        search("invoice")
        StandIn.awaitTrue("no hits") { ScreenSteps.findText(section, activity.getString(R.string.no_search_result))?.isShown == true }
    }
}
