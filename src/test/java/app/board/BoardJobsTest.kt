package app.board

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.sync.MainScreen
import app.sync.StandIn
import app.sync.fetch.BoardDetailFetch
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CardTemplate
import com.telrirex.octopi.sync.api_models.ApiBoard
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.uploads.cards.MoveCardFromDrag
import com.telrirex.octopi.ui.board.BoardViewFragment
import com.telrirex.octopi.ui.cards.CardScreen
import com.telrirex.octopi.ui.main.MainActivity
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The board jobs against the stand-in server: the board list, a new board, moving a card, a new card. */
@RunWith(RobolectricTestRunner::class)
class BoardJobsTest {
    // The rule also closes the database after each test: the next test's server numbers its new cards
    // from the seed again, and a card left stored under the same id would clash with them.
    @get:Rule val standIn = StandIn.signedIn()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun button(root: View, text: String) = views(root).filterIsInstance<Button>().first { it.text == text }

    private fun cardOnServer(id: Long) = StandIn.call<ApiCard> { PPApplication.getApiClient().getCard(id, it) }

    /** The view that [match] takes in one of the app's windows (a popup's list too), once it shows. */
    private fun shown(activity: FragmentActivity, match: (View) -> Boolean): View {
        val find = {
            Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
                .firstNotNullOfOrNull { root -> MainScreen.find(root) { it.isShown && match(it) } }
        }
        StandIn.awaitTrue("the view shown") { MainScreen.draw(activity); find() != null }
        return find()!!
    }

    /** The row of the main screen's section that shows [text]. */
    private fun row(activity: FragmentActivity, text: String): View {
        var view = shown(activity) { it is TextView && it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    /** The main screen's board list, and the names of the boards and workspaces that it shows. */
    private fun boardList(activity: MainActivity): () -> List<String?> {
        val fragment = MainScreen.open(activity, activity.getString(R.string.nav_boards))
        val list = views(fragment.requireView()).filterIsInstance<RecyclerView>().single()
        return {
            MainScreen.draw(activity)
            views(list).mapNotNull { (it.tag as? BoardListAdapter.LineItem)?.let { item -> item.board?.name ?: item.project?.name } }
        }
    }

    /** Opens the Sprint board from the board list and starts a new card in its column [column]. */
    private fun newCardScreen(column: String): FragmentActivity {
        val activity = MainScreen.start()
        boardList(activity)
        MainScreen.tap(row(activity, "Sprint board"))
        StandIn.awaitTrue("the board") { MainScreen.section(activity) is BoardViewFragment }
        MainScreen.tap(activity.findViewById(R.id.fab_add))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow
        popup.listView!!.performItemClick(null, listOf("To do", "Doing", "Done").indexOf(column), 0)
        return CardScreen.follow(activity) as FragmentActivity
    }

    @Test
    fun boardListShowsTheWorkspacesBoardsAndABoardIsCreatedInTheChosenOne() {
        val activity = MainScreen.start()
        val names = boardList(activity)
        // The recent board with its workspace, then each workspace and its boards.
        StandIn.awaitTrue("the boards") { names() == listOf("Sprint board", "Launch", "Website", "Sprint board") }

        MainScreen.tap(button(MainScreen.section(activity)!!.requireView(), "Create board"))
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<CreateBoardDialog>().singleOrNull() }
        StandIn.awaitTrue("the dialog") { dialog()?.view != null }
        val create = button(dialog()!!.requireView(), "Create")
        val name = views(dialog()!!.requireView()).filterIsInstance<EditText>().first()
        name.setText("Roadmap")
        // Two workspaces: none is chosen until the user picks one from the list.
        assertFalse(create.isEnabled)
        MainScreen.tap(dialog()!!.requireView().findViewById(R.id.choose_project_button))
        // The workspaces' list pops up; the user taps Launch.
        val launch = shown(activity) { it.id == R.id.project_spinner_textview && (it as TextView).text.toString() == "Launch" }
        val popup = launch.parent as AbsListView
        popup.performItemClick(launch, popup.getPositionForView(launch), 0)
        MainScreen.tap(create)
        // The new board opens.
        StandIn.awaitTrue("the new board") { MainScreen.section(activity) is BoardViewFragment }
        val board = StandIn.call<List<ApiBoard>> { PPApplication.getApiClient().getBoards(it) }.single { it.name == "Roadmap" }
        assertEquals(11L, board.projectId)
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
        val activity = newCardScreen("Doing")
        val form = activity.findViewById<View>(android.R.id.content)
        val title = views(form).filterIsInstance<EditText>().first()

        MainScreen.tap(button(form, "Create"))
        assertFalse(activity.isFinishing)

        StandIn.awaitFetchesEnd()
        title.setText("Ship it")
        MainScreen.tap(button(form, "Create"))
        assertTrue(activity.isFinishing)
        StandIn.awaitTrue("the card on the server") {
            AppDatabase.get().cardDao().cardsOnBoard(100).any { it.title == "Ship it" && it.id > 0 && it.id != 200L }
        }
        val card = AppDatabase.get().cardDao().cardsOnBoard(100).first { it.title == "Ship it" }
        assertEquals(102, cardOnServer(card.id).columnId)
    }

    @Test
    fun newCardFromATemplateTakesTheTemplateContent() {
        val activity = newCardScreen("To do")
        val form = { activity.findViewById<View>(android.R.id.content) }
        MainScreen.tap(button(form(), "Templates"))
        val row = { views(form()).firstOrNull { (it.tag as? CardTemplate)?.title == "Bug report" } }
        StandIn.awaitTrue("the template") { MainScreen.draw(activity); row() != null }
        MainScreen.tap(row()!!)
        StandIn.awaitTrue("the form again") { views(form()).filterIsInstance<Button>().any { it.text == "Create" } }
        MainScreen.tap(button(form(), "Create"))
        StandIn.awaitTrue("the card on the server") {
            AppDatabase.get().cardDao().cardsOnBoard(100).any { it.title == "Bug report" && it.id > 0 }
        }
        val card = AppDatabase.get().cardDao().cardsOnBoard(100).first { it.title == "Bug report" }
        assertEquals("Steps to reproduce:", cardOnServer(card.id).description)
    }
}
