package app.board

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.sync.StandIn
import app.sync.fetch.BoardDetailFetch
import app.sync.fetch.BoardListFetch
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CardTemplate
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.uploads.cards.MoveCardFromDrag
import com.telrirex.octopi.ui.board.CreateCardActivity
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The board jobs against the stand-in server: the board list, moving a card, a new card. */
@RunWith(RobolectricTestRunner::class)
class BoardJobsTest {
    // The rule also closes the database after each test: the next test's server numbers its new cards
    // from the seed again, and a card left stored under the same id would clash with them.
    @get:Rule val standIn = StandIn.signedIn()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun button(root: View, text: String) = views(root).filterIsInstance<Button>().first { it.text == text }

    private fun cardOnServer(id: Long) = StandIn.call<ApiCard> { PPApplication.getApiClient().getCard(id, it) }

    @Test
    fun boardListShowsTheWorkspaceBoardsAndCreatesOne() {
        StandIn.sync(BoardListFetch(false, false))
        AppPreferences.requireInstance().setCurrentMembersProjectId(10)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BoardListFragment.newInstance(true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = views(fragment.requireView()).filterIsInstance<RecyclerView>().single()
        val names = {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            views(list).mapNotNull { (it.tag as? BoardListAdapter.LineItem)?.let { item -> item.board?.name ?: item.project?.name } }
        }
        // The recent board, then the workspace's header and its boards.
        StandIn.awaitTrue("the boards") { names() == listOf("Sprint board", "Website", "Sprint board") }

        button(fragment.requireView(), "Create board").performClick()
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<CreateBoardDialog>().singleOrNull() }
        StandIn.awaitTrue("the dialog") { dialog()?.view != null }
        val create = button(dialog()!!.requireView(), "Create")
        val name = views(dialog()!!.requireView()).filterIsInstance<EditText>().first()
        name.setText("  ")
        assertFalse(create.isEnabled)
        name.setText("Roadmap")
        StandIn.awaitTrue("a project to create in") { create.isEnabled }
        create.performClick()
        StandIn.awaitTrue("the new board") { "Roadmap" in names() }
    }

    @Test
    fun movedCardReachesTheServerAndARefusedMoveGoesBack() {
        assertTrue(StandIn.sync(BoardDetailFetch(10, 100)))
        assertTrue(StandIn.sync(MoveCardFromDrag.create(listOf(200L), null, 100, null, 102, false, null, null)))
        assertEquals(102, cardOnServer(200).columnId)
        assertEquals(102, AppDatabase.get().cardDao().get(200, false)!!.boardColumnId)

        assertFalse(StandIn.sync(MoveCardFromDrag.create(listOf(200L), null, 100, null, 999, false, null, null)))
        assertEquals(102, AppDatabase.get().cardDao().get(200, false)!!.boardColumnId)
        assertEquals(102, cardOnServer(200).columnId)
    }

    @Test
    fun newCardGoesToTheChosenColumnAndABlankTitleIsRefused() {
        StandIn.sync(BoardListFetch(false, false))
        StandIn.sync(BoardDetailFetch(10, 100))
        val board = AppDatabase.get().boardDao().getBoardWithParts(100)!!
        val intent = CreateCardActivity.createIntent(board, board.columns[1], null, null, null)
        val activity = Robolectric.buildActivity(CreateCardActivity::class.java, intent).setup().get()
        val form = activity.findViewById<View>(android.R.id.content)
        val title = views(form).filterIsInstance<EditText>().first()

        button(form, "Create").performClick()
        assertFalse(activity.isFinishing)

        title.setText("Ship it")
        button(form, "Create").performClick()
        assertTrue(activity.isFinishing)
        StandIn.awaitTrue("the card on the server") {
            AppDatabase.get().cardDao().cardsOnBoard(100).any { it.title == "Ship it" && it.id > 0 && it.id != 200L }
        }
        val card = AppDatabase.get().cardDao().cardsOnBoard(100).first { it.title == "Ship it" }
        assertEquals(board.columns[1].columnId, cardOnServer(card.id).columnId)
    }

    @Test
    fun newCardFromATemplateTakesTheTemplateContent() {
        // The board list stores the workspaces; CreateCard reads the card's project from them.
        StandIn.sync(BoardListFetch(false, false))
        StandIn.sync(BoardDetailFetch(10, 100))
        val board = AppDatabase.get().boardDao().getBoardWithParts(100)!!
        val intent = CreateCardActivity.createIntent(board, board.columns[0], null, null, null)
        val activity = Robolectric.buildActivity(CreateCardActivity::class.java, intent).setup().get()
        val form = { activity.findViewById<View>(android.R.id.content) }
        button(form(), "Templates").performClick()
        val row = {
            views(form()).filterIsInstance<RecyclerView>().forEach { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
            views(form()).firstOrNull { (it.tag as? CardTemplate)?.title == "Bug report" }
        }
        StandIn.awaitTrue("the template") { row() != null }
        row()!!.performClick()
        StandIn.awaitTrue("the form again") { views(form()).filterIsInstance<Button>().any { it.text == "Create" } }
        button(form(), "Create").performClick()
        StandIn.awaitTrue("the card on the server") {
            AppDatabase.get().cardDao().cardsOnBoard(100).any { it.title == "Bug report" && it.id > 0 }
        }
        val card = AppDatabase.get().cardDao().cardsOnBoard(100).first { it.title == "Bug report" }
        assertEquals("Steps to reproduce:", cardOnServer(card.id).description)
    }
}
