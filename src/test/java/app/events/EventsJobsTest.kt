package app.events

import android.widget.TextView
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.ui.cards.CardScreen
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A card's activity, as its comments tab (EventsFragment) shows it: a comment that the server holds. */
@RunWith(RobolectricTestRunner::class)
class EventsJobsTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Test
    fun aCommentOnTheCardShowsOnItsCommentsTab() {
        // The comment reaches the server; the device keeps no copy, so only the card screen's fetch brings it.
        val card = CommentTypeId.Card(200, 10)
        assertTrue(StandIn.sync(CreateComment.create(card, "Looks good", "Looks good")))
        AppDatabase.get().commentDao().replace(card, emptyList(), true)

        val fragment = CardScreen.open()
        CardScreen.commentsTab(fragment)
        val tab = { fragment.childFragmentManager.fragments.filterIsInstance<EventsFragment>().singleOrNull()?.view }
        StandIn.awaitTrue("the comment on the tab") {
            MainScreen.draw(fragment.requireActivity())
            tab()?.let { MainScreen.find(it) { v -> v is TextView && "Looks good" in v.text && v.isShown } } != null
        }
    }
}
