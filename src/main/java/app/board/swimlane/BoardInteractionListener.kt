/*
 * Callback contract between board views and the code that drives them. It covers drag start and
 * end and drop acceptance. It also covers moving a list of cards into a column and optional
 * swimlane after an optional card, and showing, hiding, scrolling to, highlighting or
 * repositioning board items.
 */
package app.board.swimlane

import com.telrirex.octopi.data.Board
import com.telrirex.octopi.ui.board.boardview.views.BoardColumnHeader
import com.telrirex.octopi.ui.board.boardview.views.BoardItem
import com.telrirex.octopi.ui.board.boardview.views.CanvasCardView
import com.telrirex.octopi.ui.board.boardview.views.CanvasSwimlane

interface BoardInteractionListener {

    fun reset()
    fun acceptsDrop(canvasView: BoardItem): Boolean

    /**
     * Only signatures are declared here, so nothing in this interface enforces that endDrag
     * follows startDrag.
     */
    fun startDrag(card: CanvasCardView)
    fun endDrag()

    fun moveCards(
        cards: List<CanvasCardView>,
        afterCard: CanvasCardView?,
        board: Board,
        column: BoardColumnHeader,
        swimlane: CanvasSwimlane?
    )

    /** A dragged card was dropped back on its own place. */
    fun onCardReturned(card: CanvasCardView)
    fun onDropTargetChanged()
    fun invalidate()

    fun showSwimlane(swimlane: CanvasSwimlane)
    fun hideSwimlane(swimlane: CanvasSwimlane)
    fun scrollToColumn(column: BoardColumnHeader)
    fun highlightCard(card: CanvasCardView)
    fun moveCardTo(card: CanvasCardView, x: Float, y: Float)
}
