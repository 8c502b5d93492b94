package app.events

import app.sync.StandIn
import app.sync.fetch.CommentsSync
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.uploads.CreateComment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A card's activity, as EventsFragment loads it: a comment sent to the server and fetched back. */
@RunWith(RobolectricTestRunner::class)
class EventsJobsTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Before
    fun storeTheCard() {
        StandIn.storeCard(200)
    }

    @Test
    fun aCommentOnACardReachesTheServerAndShowsInItsActivity() {
        val card = CommentTypeId.Card(200, 10)
        assertTrue(StandIn.sync(CreateComment.create(card, "Looks good", "Looks good")))
        AppDatabase.get().commentDao().replace(card, emptyList(), true)
        assertTrue(StandIn.sync(CommentsSync(card)))

        var activity: ArtifactEventsLoader.Data? = null
        ArtifactEventsLoader(EventsFragment.EventsFragmentType.CARD, "200").observeForever { activity = it }
        StandIn.awaitTrue("the card's activity") { activity?.events?.isNotEmpty() == true }
        assertEquals("Looks good", (activity!!.events.single() as Comment).text)
    }
}
