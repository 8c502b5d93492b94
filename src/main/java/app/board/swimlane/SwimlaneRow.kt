/*
 * Lays out one swimlane of a board as a vertical stack, with the CanvasSwimlane added first and a
 * horizontal row of ColumnView under it. Each column header in the content gets one ColumnView,
 * filled with the cards whose boardColumnId matches that column. measure hides the column row
 * while the canvas is highlighted and stretches every column to the height left under the canvas.
 * canInsert sends a drop to the card under the point first, and otherwise to the column whose
 * bounds span x.
 */
package app.board.swimlane

import com.telrirex.octopi.ui.board.boardview.views.BoardItem
import com.telrirex.octopi.ui.board.boardview.views.CanvasCardView
import com.telrirex.octopi.ui.board.boardview.views.CanvasSwimlane

class SwimlaneRow(
    val content: CanvasSwimlane.Content
) : LinearContainer(Orientation.VERTICAL) {

    val columns = ArrayList<ColumnView>()
    private val header = LinearContainer(Orientation.HORIZONTAL)
    val canvas = CanvasSwimlane(content)

    init {
        canvas.index = 1
        addChild(canvas)
        addChild(header)

        for (columnHeader in content.columns) {
            val columnCards = mutableListOf<CanvasCardView>()
            for (card in content.cards) {
                // A card whose column id matches no header ends up in no ColumnView.
                if (card.card.boardColumnId == columnHeader.column.columnId) {
                    columnCards.add(card)
                }
            }
            columns.add(ColumnView(columnHeader, columnCards))
        }

        header.addChildren(columns)
    }

    override fun measure() {
        // children[1] is the column row because the canvas was added before it.
        children[1].visible = !(canvas.highlighted)
        super.measure()

        columns.forEach {
            // Columns fill what the canvas leaves, so a row measured at 500 with a 120 canvas
            // gives columns 380 high.
            it.resizeHeight(measuredHeight - canvas.measuredHeight)
        }
    }

    override fun canInsert(insertView: BoardItem, x: Float, y: Float): Boolean {
        val cardInsert = header.findCardAt(x, y)
        // The bounds test is strict, so an x lying exactly on a column edge matches no column and
        // the drop is refused.
        val columnView = columns.firstOrNull { it.column.displayBounds.left < x && it.column.displayBounds.right > x }

        return when {
            cardInsert != null -> cardInsert.canInsert(insertView, x, y)
            columnView != null -> columnView.canInsert(insertView, x, y)
            else -> false
        }
    }
}
