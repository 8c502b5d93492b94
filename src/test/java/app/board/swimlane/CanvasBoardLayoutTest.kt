package app.board.swimlane

import app.details.OfflineIndicatorManager
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.ui.board.boardview.views.BoardColumnHeader
import com.telrirex.octopi.ui.board.boardview.views.BoardItem
import com.telrirex.octopi.ui.board.boardview.views.BoardViewStyle
import com.telrirex.octopi.ui.board.boardview.views.CanvasCardView
import com.telrirex.octopi.ui.board.boardview.views.CanvasSwimlane
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The board view's columns and the cards in each. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CanvasBoardLayoutTest.App::class)
class CanvasBoardLayoutTest {
    /** The app as it starts, less the crash reporter that Logger skips for a test double of it. */
    class App : PPApplication()

    private object NoInteraction : BoardInteractionListener {
        override fun reset() {}
        override fun acceptsDrop(canvasView: BoardItem) = true
        override fun startDrag(card: CanvasCardView) {}
        override fun endDrag() {}
        override fun moveCards(cards: List<CanvasCardView>, afterCard: CanvasCardView?, board: Board, column: BoardColumnHeader, swimlane: CanvasSwimlane?) {}
        override fun onCardReturned(card: CanvasCardView) {}
        override fun onDropTargetChanged() {}
        override fun invalidate() {}
        override fun showSwimlane(swimlane: CanvasSwimlane) {}
        override fun hideSwimlane(swimlane: CanvasSwimlane) {}
        override fun scrollToColumn(column: BoardColumnHeader) {}
        override fun highlightCard(card: CanvasCardView) {}
        override fun moveCardTo(card: CanvasCardView, x: Float, y: Float) {}
    }

    @Test
    fun columnsFollowTheBoardAndCardsTheirDisplayOrder() {
        val board = Board(id = 7, name = "Board", columns = listOf(BoardColumn(2, 7, "Doing", 1, null), BoardColumn(1, 7, "Done", 2, null)))
        val cards = listOf(
            Card(id = 1, boardId = 7, boardColumnId = 2, displayOrder = 3f, title = "late"),
            Card(id = 2, boardId = 7, boardColumnId = 1, displayOrder = 0f, title = "shipped"),
            Card(id = 3, boardId = 7, boardColumnId = 2, displayOrder = 1f, title = "early"),
        )
        val layout = CanvasBoardLayout(NoInteraction)
        layout.updateData(board, cards, emptyList(), OfflineIndicatorManager())
        layout.rebuild()

        val columns = (layout.children.last() as ContainerView).children.map { it as ColumnView }
        assertEquals(
            listOf("Doing" to listOf("early", "late"), "Done" to listOf("shipped")),
            columns.map { column -> column.column.column.name to column.cards.map { it.card.title } }
        )
    }

    @Test
    fun everyColumnCollapsedOnAWideScreenKeepsTheScale() {
        val board = Board(id = 8, name = "Board", columns = listOf(BoardColumn(1, 8, "Doing", 1, null), BoardColumn(2, 8, "Done", 2, null)))
        board.columns.forEach { AppPreferences.requireInstance().setBoardCollapsedColumns(8, it.columnId, true) }
        val layout = CanvasBoardLayout(NoInteraction)
        layout.updateData(board, emptyList(), emptyList(), OfflineIndicatorManager())
        layout.rebuild()
        layout.setClipBounds(0f, 0f, 1080, 1920)
        layout.measure()
        assertTrue(BoardViewStyle.scale.isFinite())
    }

    @Test
    fun theLastLaneFillsTheSpareHeightOfAWideScreen() {
        val board = Board(id = 9, name = "Board", columns = listOf(BoardColumn(1, 9, "Doing", 1, null), BoardColumn(2, 9, "Done", 2, null)))
        AppPreferences.requireInstance().setBoardGroupBy(9, AppPreferences.BoardGroupBy.ASSIGNEE)
        val layout = CanvasBoardLayout(NoInteraction)
        layout.updateData(board, listOf(Card(id = 1, boardId = 9, boardColumnId = 1, title = "open")), emptyList(), OfflineIndicatorManager())
        layout.rebuild()
        layout.setClipBounds(0f, 0f, 20000, 20000)
        layout.measure()
        val lane = layout.children.last() as SwimlaneRow
        assertEquals(20000f, layout.children.first().measuredHeight + lane.measuredHeight, 0.5f)
    }
}
