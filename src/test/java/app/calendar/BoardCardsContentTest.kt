package app.calendar

import android.view.View.MeasureSpec
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.sync.StandIn
import app.sync.fetch.BoardDetailFetch
import app.theme.AppTheme
import com.telrirex.octopi.data.AppDatabase
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The board's calendar mode on screen, with the seed's card fetched from the stand-in server. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class BoardCardsContentTest {
    @get:Rule val standIn = StandIn.signedIn()

    private val title = "Write the front page"

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) = nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The board's calendar mode with the board's cards; gives its semantics root. */
    private fun show(): () -> SemanticsNode {
        StandIn.sync(BoardDetailFetch(10, 100))
        val board = AppDatabase.get().boardDao().getBoardWithParts(100)!!
        val cards = AppDatabase.get().cardDao().cardsOnBoard(100)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ComposeView(activity).apply { setContent { AppTheme { BoardCardsContent(board, cards, emptyList()) } } }
        activity.setContentView(view)
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 2000)
        // Compose lays out a change when the view draws; the test asks for that layout itself.
        return { (view.getChildAt(0) as ViewRootForTest).apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode }
    }

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun tasksTabListsTheUndatedCard() {
        val root = show()
        StandIn.awaitTrue("the tabs") { nodes(root()).count { it.config.getOrNull(SemanticsActions.OnClick) != null } > 2 }
        // The second tab of the calendar mode is the tasks tab; its first page holds the cards with no dates.
        click(nodes(root()).filter { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Tab }[1])
        StandIn.awaitTrue("the undated card") { title in texts(root()) }
    }
}
